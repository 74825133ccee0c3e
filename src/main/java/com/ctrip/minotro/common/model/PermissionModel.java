/*
 * Plain holder for one permission's id, name, detail and state; the constructor sets the three
 * text fields and leaves permissionState at 0.
 */
package com.ctrip.minotro.common.model;

public class PermissionModel {
	public String permissionId;
	public String permissionName;
	public String permissionDetail;
	public int permissionState;
	
	public PermissionModel(String permissionId, String permissionName, String permissionDetail) {
		super();
		this.permissionId = permissionId;
		this.permissionName = permissionName;
		this.permissionDetail = permissionDetail;
	}
}
