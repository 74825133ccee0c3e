/*
 * Declares one provider hook returning a nullable string; XAgentDataManager stores the registered
 * instance.
 */
package ctrip.business.xagent

interface IXAgentDataProvider {
    // 备注：酒店业务相关信息的输出
    fun combineHotelGlobalInfo(): String?
}
