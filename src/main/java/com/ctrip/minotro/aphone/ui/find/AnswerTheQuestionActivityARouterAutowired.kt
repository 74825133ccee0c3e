/*
 * Injects the "questionId" extra from an AnswerTheQuestionActivity's intent into its questionId
 * field.
 */
package com.ctrip.minotro.aphone.ui.find

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus this suffix
class `AnswerTheQuestionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as AnswerTheQuestionActivity
        // The field's current value is the default, so if the extra is absent the field keeps 0.
        substitute.questionId = substitute.intent.getLongExtra("questionId", substitute.questionId)
    }
}
