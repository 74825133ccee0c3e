package ctrip.android.view.hybrid3.view;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

/**
 * Base of hybrid3's own screens (the debug screen): a CtripBaseActivity.
 */
public class Hybridv3BaseActivity extends CtripBaseActivity {
}
