/*
 * Asks the server to place an IVR voice call for ConfirmIVRActivity and acts on the reply.
 * doRequest forwards the QueryIVRCodeReq to SystemApi. handleResponse checks the code. On success
 * it decrypts the returned validation code with DesUtils and opens FillVerifyCodeActivity with the
 * mobile and the code. On "916" it shows a cancel/redial dialog. On "917" it opens
 * LoginActivityNew with type 1 or 2, depending on the activity's callType.
 */
package com.lanritia.android.member.activities.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.SystemApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.ivr.IVRValidationCodeRes;
import com.lanritia.android.member.domain.ivr.QueryIVRCodeReq;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;

/***
 * Activity: ConfirmIVRActivity
 * Description: 触发IVR呼叫，
 */
class IvrCodeRequestTask extends BaseRequestTask {
	
	
	final ConfirmIVRActivity activity;
	
	
	@Override
	protected BaseRes doRequest(BaseReq req) {
		// The cast requires callers to pass a QueryIVRCodeReq.
		return SystemApi.getInstance(activity.getApplicationContext()).queryIvrCode((QueryIVRCodeReq)req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		if(!activity.isFinishing()){
			//关闭对话框
			closeProgressDialog();
			// The cast happens before the code is checked, so every response reaching here must be
			// an IVRValidationCodeRes.
			IVRValidationCodeRes ivrRes = (IVRValidationCodeRes) res;
			if ("100".equals(res.getCode())) {// 操作成功
				String validationCode = ivrRes.getValidationCode();
				try {
					// If decryption throws, the catch below shows a retry toast and no screen is
					// opened.
					String code = DesUtils.decrypt(DesUtils.DES_COMMON_KEY, validationCode);
					// 跳转到输入验证码界面
					Intent intent = new Intent(activity, FillVerifyCodeActivity.class);
					intent.putExtra("mobile", activity.mobile);
					intent.putExtra("code", code);
					// With CLEAR_TOP and SINGLE_TOP, an instance of FillVerifyCodeActivity already
					// in the task is reused and the screens above it are closed.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
					activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showLongToast("验证码获取失败，请重试");
				}
			}else if(res.getCode().equals("916")){ //手机上已有通话发生，不能拨打语音
				// The dialog is built once and kept in activity.loadingDialog; later "916" replies
				// only show it again.
				if(activity.loadingDialog == null){
					activity.loadingDialog = new CommonDialog(activity, new String[] { "取消","重新拨打"});
					activity.loadingDialog.setMessagePadding(12, 12, 12, 12);
					activity.loadingDialog.setMessage(activity.getString(R.string.call_number_warning_msg));
		            activity.loadingDialog.setOnButtonClickListener(new ViewIndexListener() {
                        
                        @Override
                        public void onViewIndexChanged(View trigger, int viewIndex) {
                            // The indices follow the button array order: 0 is "取消" and 1 is
                            // "重新拨打".
                            if(viewIndex == 1){// 重新拨打
                                activity.dialPhone();
                                
                            }else if(viewIndex == 0){// 取消
                                activity.loadingDialog.dismiss();
                            }
                            
                        }
                    });
				}
				// Prevents showing the cached dialog twice or on an activity that is closing.
				if (!activity.loadingDialog.isShowing()&&!activity.isFinishing()) {
					activity.loadingDialog.show();
				}
			}else if(res.getCode().equals("917")){ //已注册
			    // A callType other than these two values does nothing for "917".
			    if("by_register".equals(activity.callType)){
			        openLoginForRegisterFlow();
			    }else if("by_login".equals(activity.callType)){
			        openLoginForLoginFlow();
			    }
			} else {
				// 其他原因,提示错误信息
				ToastUtil.showLongToast(res);
			}
		}
	}
	
	
	public IvrCodeRequestTask(ConfirmIVRActivity activity,Context context){
		super(context);
		this.activity = activity;
	}
	
    /** 
     *  登录
     *  */
     private void openLoginForLoginFlow(){
         // Type 1 marks the login flow; openLoginForRegisterFlow sends type 2 to the same screen.
         Intent intent = new Intent(activity.getApplicationContext(),LoginActivityNew.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
         intent.putExtra("type", 1);
         activity.startActivity(intent);
     }
     
     /** for register flow*/
     private void openLoginForRegisterFlow(){
         Intent intent = new Intent(activity.getApplicationContext(),LoginActivityNew.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
         intent.putExtra("type", 2);
         activity.startActivity(intent);
     }

	
}
