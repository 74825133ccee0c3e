/*
 * Supplies float-valued features for an AI task and leaves most conversions to the inherited
 * FeatureProvider defaults. It also rewrites SQL text, replacing two fixed placeholders with the
 * current page id and the task's notify row id.
 */
package ctrip.android.evaluation.utils

import ctrip.android.ai.feature.FeatureProvider

class EvaluationFeatureProvider(private val taskConfig: AITaskConfig) : FeatureProvider<Float> {
    override val tensorClass: Class<Array<Float>>
        get() = Array<Float>::class.java

    override val innerClassType: Class<*>
        get() = super.innerClassType

    override fun arrayWholeTransform(value: Array<Any>, checkType: Boolean): Array<Float> {
        return super.arrayWholeTransform(value, checkType)
    }

    override fun arrayMetaTransform(
        value: Array<Any>,
        checkType: Boolean
    ): Float {
        return super.arrayMetaTransform(value, checkType)
    }

    override fun defaultItemValue(): Float {
        // Fixed at 0.0f for every default item instead of any inherited value.
        return 0.0f
    }

    override fun valueTransform(value: String): Float {
        return super.valueTransform(value)
    }

    /**
     * Replaces the page id and initial row id placeholders in [sql] with their current values.
     */
    override fun reBuildSQL(
        sql: String,
        placeHolder: List<String>
    ): String {
        var finalSql = sql
        var placeHolderValues = ""
        // String.replace substitutes every occurrence of a placeholder; SQL containing neither
        // placeholder is returned unchanged.
        if (sql.contains(PAGE_ID_PLACEHOLDER)) {
            // Quoted so it enters the SQL as a string literal; a page id of 10320 becomes '10320'.
            val pageId = "'${CTEvaluationAIUtils.currentPageId}'"
            finalSql = finalSql.replace(PAGE_ID_PLACEHOLDER, pageId)
            placeHolderValues += "$PAGE_ID_PLACEHOLDER=$pageId;"
        }
        if (sql.contains(ROW_ID_PLACEHOLDER)) {
            // Inserted unquoted as a number, and a null notifyRowId becomes -1.
            val rowId = "${taskConfig.notifyRowId ?: -1L}"
            finalSql = finalSql.replace(ROW_ID_PLACEHOLDER, rowId)
            placeHolderValues += "$ROW_ID_PLACEHOLDER=$rowId;"
        }
        return finalSql
    }

    companion object {
        const val TAG = "CTEvaluationAIUtils"
        const val PAGE_ID_PLACEHOLDER = "$[ipoll_current_page_id]"
        const val ROW_ID_PLACEHOLDER = "$[ipoll_initial_point_row_id]"
    }
}
