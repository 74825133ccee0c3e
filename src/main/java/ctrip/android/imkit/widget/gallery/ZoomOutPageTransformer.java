package ctrip.android.imkit.widget.gallery;

public class ZoomOutPageTransformer {
}
