/*
 * Holds one process-wide IXAgentDataProvider: getDataProvider returns null until init runs, and
 * each later init replaces the stored provider.
 */
package ctrip.business.xagent

object XAgentDataManager {
    private var dataProvider: IXAgentDataProvider? = null

    @JvmStatic
    fun init (dataProvider: IXAgentDataProvider) {
        this.dataProvider = dataProvider
    }

    @JvmStatic
    fun getDataProvider(): IXAgentDataProvider?  {
        return this.dataProvider
    }
}
