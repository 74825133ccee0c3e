/*
 * Request that reports an action on a chat card: the action code, the button key and value, the
 * form inputs, the operator, the session and extra data.
 */
package ctrip.android.minotro.chat.sender;

import java.util.Map;

public class CardActionHandleRequestType extends EbkChatBaseRequest {

    public String gid;
    public String guid;
    public Map<String, String> inputMap;
    public String actionCode;
    public String actionBtnKey;
    public String actionBtnVal;
    public String operatorUid;
    public String sessionId;
    public String ext;

}
