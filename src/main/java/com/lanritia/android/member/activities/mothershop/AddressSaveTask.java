/*
 * Saves a new or edited delivery address for AddOrEditAddressActivity and applies the result to
 * the cached address list in UserInfo. The constructor shows a progress dialog at once. doRequest
 * then either calls ShopApi2 or, when isAsso() is false, builds a local success reply; either way
 * it stores the reply on the activity's response and addRecptAddressRes fields. handleResponse
 * reads those activity fields rather than its argument. It then inserts or updates the address
 * bean and finishes the activity with a result code that depends on add versus edit and on the
 * list size.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.AddRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.AddRecptAddressRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.util.ToastUtil;

class AddressSaveTask extends BaseRequestTask {
	final AddOrEditAddressActivity activity;
	ProgressDialog progressDialog;

	public AddressSaveTask(AddOrEditAddressActivity addOrEditAddressActivity,

	Context context) {
		super(context);
		activity = addOrEditAddressActivity;
		if (progressDialog == null) {
			// The dialog is cancelable and is shown from the constructor, so it is already visible
			// before the request runs; handleResponse dismisses it.
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(true);
		}
		progressDialog.setMessage("加载中,请稍后…");
		progressDialog.show();
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		if (UserInfo.getInstance(activity.getApplicationContext()).isAsso()) {
			// activity.response keeps the raw reply for the failure toast, while
			// addRecptAddressRes is assigned only when the reply has the expected type.
			activity.response = ShopApi2.getInstance(
					activity.getApplicationContext()).addRecptAddress(
					(AddRecptAddressReq) req);
			if (activity.response instanceof AddRecptAddressRes) {
				activity.addRecptAddressRes = (AddRecptAddressRes) activity.response;
			}
		} else {
			// 未关联时在本地模拟成功
			activity.addRecptAddressRes = new AddRecptAddressRes();
			activity.addRecptAddressRes.setCode("100");
			// The nanoTime value gives the local address a numeric string id, for example
			// "123456789", which later becomes the bean's addrId.
			activity.addRecptAddressRes.setId("" + System.nanoTime());
		}

		return activity.addRecptAddressRes;
	}

	@Override
	protected void handleResponse(BaseRes res) {
		// Nothing is touched once the activity is finishing, so a late reply cannot update the
		// views or the address list of a closing screen.
		if (!activity.isFinishing()) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				// Clearing the field makes a repeated call skip the dismiss.
				progressDialog = null;
			}
			activity.saveButton.setEnabled(true);
			if (activity.addRecptAddressRes != null
					&& activity.addRecptAddressRes.getCode().equals("100")) {// index传-1进来则是添加新地址,否则是编辑
				RecptAddrResBean addressBean;
				// A new bean goes at position 0 of the shared list, ahead of the existing
				// addresses. An edit changes the bean at index in place, so index must be a valid
				// position in that list.
				if (activity.index == -1) {
					addressBean = new RecptAddrResBean();
					UserInfo.getInstance(activity.getApplicationContext())
							.getRecptAddrResBeanList().add(0, addressBean);
				} else {
					addressBean = UserInfo.getInstance(
							activity.getApplicationContext())
							.getRecptAddrResBeanList().get(activity.index);
				}
				addressBean.setAddr(activity.addRequest.getAddr());
				// The region comes from provincesDialog when one exists, otherwise from the
				// province, city and district fields stored on the activity. Each level sets its
				// name and code together, or clears both to null when its value is missing.
				if (activity.provincesDialog != null) {
					if (activity.provincesDialog.getProvince() != null) {
						addressBean.setProvName(activity.provincesDialog
								.getProvince().getName());
						addressBean.setProvCode(activity.provincesDialog
								.getProvince().getCode());
					} else {
						addressBean.setProvName(null);
						addressBean.setProvCode(null);
					}

					if (activity.provincesDialog.getCity() != null) {
						addressBean.setCityName(activity.provincesDialog
								.getCity().getName());
						addressBean.setCityCode(activity.provincesDialog
								.getCity().getCode());
					} else {
						addressBean.setCityName(null);
						addressBean.setCityCode(null);
					}

					if (activity.provincesDialog.getRegin() != null) {
						addressBean.setDistrictName(activity.provincesDialog
								.getRegin().getName());
						addressBean.setDistCode(activity.provincesDialog
								.getRegin().getCode());
					} else {
						addressBean.setDistrictName(null);
						addressBean.setDistCode(null);
					}
				} else {
					if (activity.provinceCode != null) {
						addressBean.setProvName(activity.provinceName);
						addressBean.setProvCode(activity.provinceCode);
					} else {
						addressBean.setProvName(null);
						addressBean.setProvCode(null);
					}

					if (activity.cityCode != null) {
						addressBean.setCityName(activity.cityName);
						addressBean.setCityCode(activity.cityCode);
					} else {
						addressBean.setCityName(null);
						addressBean.setCityCode(null);
					}

					if (activity.districtCode != null) {
						addressBean.setDistrictName(activity.districtName);
						addressBean.setDistCode(activity.districtCode);
					} else {
						addressBean.setDistrictName(null);
						addressBean.setDistCode(null);
					}
				}

				addressBean.setIsDefAddr(activity.addRequest.getIsDefAddr());
				addressBean.setReceiver(activity.addRequest.getReceiver());
				addressBean.setRecePhone(activity.addRequest.getPhone());
				addressBean.setAddrId(activity.addRecptAddressRes.getId());
				if (activity.index != -1) {
					// When addressChanged is true, the flow continues in setDefaultAddress, and no
					// result or toast is set here.
					if (activity.addressChanged) {
						activity.setDefaultAddress(activity.index);
					} else {
						// With exactly one address in the list the result is 190004, otherwise
						// 190003; both finish the activity.
						if (UserInfo
								.getInstance(activity.getApplicationContext())
								.getRecptAddrResBeanList().size() == 1) {
							activity.setResult(190004);
							activity.finish();
						} else {
							activity.setResult(190003);
							activity.finish();
						}
						ToastUtil.showLongToast("修改成功");
					}
				} else {
					ToastUtil.showLongToast("添加成功");
					// A save on the fromXiaoPiao path marks customer info as completed and returns
					// RESULT_OK. Otherwise a list size of 1 means the address just inserted is the
					// only one, so result 190004 carries index 0 and the delivery-address flag is
					// set to "1".
					if (activity.fromXiaoPiao) {
						UserInfo.getInstance(activity.getApplicationContext())
								.setCustomerInfoCompleted("1");
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
					} else if (UserInfo
							.getInstance(activity.getApplicationContext())
							.getRecptAddrResBeanList().size() == 1) {
						activity.setResult(190004,
								new Intent().putExtra("index", 0));
						UserInfo.getInstance(activity.getApplicationContext())
								.setHasDeliverAddress("1");
						activity.finish();
					} else {
						activity.setResult(190003);
						activity.finish();
					}
				}
			} else {
				// On failure the message appends activity.response's desc, and its wording depends
				// on whether index marks an edit or an add.
				if (activity.index != -1) {// 是修改地址
					Toast.makeText(activity.getApplicationContext(),
							"修改失败，" + activity.response.getDesc(),
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity.getApplicationContext(),
							"添加失败，" + activity.response.getDesc(),
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
