package ctrip.base.component;

/**
 * A fragment that shows a service's data (as the calendar does): a CtripBaseFragment.
 */
import java.util.ArrayList;

/**
 * tokenList starts empty for each fragment instance and is public, so entries are added from
 * outside.
 */
public class CtripServiceFragment extends CtripBaseFragment {
    /** Tokens of the business requests started for this fragment (CtripServerManager adds them). */
    public ArrayList<String> tokenList = new ArrayList<>();
}
