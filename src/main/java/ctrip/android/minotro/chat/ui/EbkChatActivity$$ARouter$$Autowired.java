/*
 * Copies six string extras from the target activity's launch intent into its route fields. An
 * extra that is absent leaves its field null, because getStringExtra returns null for a missing
 * key.
 */
package ctrip.android.minotro.chat.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EbkChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type. Every field is overwritten on
    // each call, so a later inject replaces values set earlier.
    EbkChatActivity substitute = (EbkChatActivity)target;
    substitute.groupIdArouter = substitute.getIntent().getStringExtra("groupId");
    substitute.sessionIdArouter = substitute.getIntent().getStringExtra("sessionId");
    substitute.bizTypeArouter = substitute.getIntent().getStringExtra("bizType");
    substitute.titleArouter = substitute.getIntent().getStringExtra("title");
    substitute.buParamArouter = substitute.getIntent().getStringExtra("buParam");
    substitute.customerUidArouter = substitute.getIntent().getStringExtra("customerUid");
  }
}
