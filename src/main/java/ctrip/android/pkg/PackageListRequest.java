package ctrip.android.pkg;

import java.util.ArrayList;

/**
 * The package list service's answer (12378/json/getRequestedPackages, .../gepackages): the newest
 * hybrid/CRN packages of the products asked for.
 */
public class PackageListRequest {
    public static class H5PackageServiceResponse {
        public ArrayList<PackageModel> hybridPackageList;
    }
}
