package ctrip.android.bundle.hotfix;

/**
 * One hot-fix patch as HotfixEngineV2 keeps it: its name, applying it (0 when it took, else an error
 * code) and removing it.
 */
public interface IPatch {
    String getPatchName();

    /**
     * 0 when the patch took, else an error code.
     */
    int patch() throws Exception;

    /**
     * True when the patch is gone.
     */
    boolean uninstall();
}
