/*
 * Fieldless marker object; only its class carries meaning, as it holds no data.
 */
package com.ctrip.minotro.aphone.ui.home.event;

//首页发起刷新事件
public class EbkRefreshHomePageByNewtabEvent { ;
    public EbkRefreshHomePageByNewtabEvent(){}
}
