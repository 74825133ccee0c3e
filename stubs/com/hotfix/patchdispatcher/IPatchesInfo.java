// Stand-in for the instant-run hotfix patch dispatcher: not the vendor's code; what a patch's info class lists.
package com.hotfix.patchdispatcher;

import java.util.List;

public interface IPatchesInfo {
    List<PatchClassInfo> getPatches();
}
