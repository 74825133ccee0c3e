package ctrip.android.pkg;

import java.util.ArrayList;

/**
 * Hears the package service's answer to a package list request: the newest packages, or the error.
 */
public interface PackageRequestListener {
    void onPackageRequestCallback(ArrayList<PackageModel> packageList, Error error);
}
