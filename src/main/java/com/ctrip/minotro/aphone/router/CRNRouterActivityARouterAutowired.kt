/*
 * Copies Intent extras into CRNRouterActivity's @Autowired fields. Missing entity extras keep the
 * field defaults.
 */
package com.ctrip.minotro.aphone.router

import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `CRNRouterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        // The serialization service is looked up on each injection.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type fails here with a ClassCastException.
        val substitute = `object` as CRNRouterActivity
        // A missing "moduleName" extra throws a NullPointerException.
        substitute.paramName = substitute.intent.getStringExtra("moduleName")!!
        substitute.orderListEntity = substitute.intent.getSerializableExtra("orderListEntity") as OrderListEntity? ?: substitute.orderListEntity
        substitute.orderDetailEntity = substitute.intent.getSerializableExtra("orderDetailEntity") as OrderDetailEntity? ?: substitute.orderDetailEntity
        substitute.requestExtParam = substitute.intent.getStringExtra("requestExtParam")
        // The current field value is the fallback, so an absent extra keeps -1. A null field
        // throws.
        substitute.operateType = substitute.intent.getIntExtra("operateType", substitute.operateType!!)
    }
}
