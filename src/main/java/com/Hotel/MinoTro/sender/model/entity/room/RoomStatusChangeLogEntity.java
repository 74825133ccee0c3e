package com.Hotel.MinoTro.sender.model.entity.room;

import java.io.Serializable;

//房态变更日志实体
public class RoomStatusChangeLogEntity implements Serializable {
	/**
	 * Plain log record of one room status change; the codes described in the comments are held as
	 * raw strings and are not checked here.
	 */
	public String bedStatus; // 是否有大床L标准床S
	public String dataChange_LastTime; // 数据变更时间
	// FaceToFace:电话前台
	// Schedule:用户设置
	// Code:携程外部变更
	// Book:携程新订单
	// Cancel:携程取消订单
	// Modify:携程确认订单
	// 新订单:携程新订单
	// 取消:携程取消订单
	// 确认:携程确认订单
	// 第三方订单：第三方订单
	// 默认是用户默认设置：一期：默认空
	public int hotelID; // 酒店ID
	public String modifyEndDate; // 变更房态结束日期
	public String modifyStartDate; // 变更房态起始日期
	public String paymentType; // 是否预付：P预付，F现付
	public String policyType; // 政策类型：F全时、M工作日、T周末、D连住优惠
	public int roomID; // 房间ID
	public String roomName; // 房间名称
	// Sell:可卖
	// NoReservation:保留
	// NoQuantity:满房
	// Close:不卖
	public String roomNumberChange; // 房量变更后的状态
	public int roomNumberChangeMode; // 房量变更方式
	public String roomStatus; // 房间状态情况：Sell:可卖；NoReservation:保留；NoQuantity:满房；Close:不卖
	public long roomStatus_LogID; // 房间变更日志ID
	public String uID; // 用户信息，FaceToFace:电话前台,Schedule:排期
}
