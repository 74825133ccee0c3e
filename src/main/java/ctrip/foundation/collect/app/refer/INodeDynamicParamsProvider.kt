package ctrip.foundation.collect.app.refer

/**
 * Gives a node's params when one of its events is reported (set on the view with
 * ReferSetter.setNodeDynamicParamsProvider), for values that change after the node was marked.
 */
interface INodeDynamicParamsProvider {
    /**
     * A null return counts as no params; InnerInitDynamicParams turns it into an empty map.
     */
    fun getNodeDynamicParams(): Map<String, Any?>?
}
