package ctrip.android.imkit.viewmodel;

public class IMLocationParams {
}
