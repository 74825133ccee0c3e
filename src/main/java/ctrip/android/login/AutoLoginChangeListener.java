package ctrip.android.login;

/**
 * Told once when the automatic login at start has finished (CtripLoginManager.sendAutoLoginChangeMessage),
 * whether it logged the user in.
 */
public interface AutoLoginChangeListener {
    /**
     * False when the automatic login ran but the user stayed logged out.
     */
    void autoLoginFinish(boolean isLoginSuccessed);
}
