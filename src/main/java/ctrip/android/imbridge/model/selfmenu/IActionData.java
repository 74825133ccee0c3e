package ctrip.android.imbridge.model.selfmenu;

/**
 * One action of the chat's self-service menu (a FAQ entry, ...): what it shows and where it
 * sorts, and the model it came from.
 */
public interface IActionData {

    int getType();

    String getTitle();

    int getVisible();

    int getPriority();

    String getCategory();

    String getTag();

    String getItemId();

    /**
     * The object this action was built from, for data beyond these getters.
     */
    Object originModel();
}
