package ctrip.base.component;

/**
 * A fragment that shows a service's data (as the calendar does): a CtripBaseFragment.
 */
public class CtripServiceFragment extends CtripBaseFragment {
}
