/*
 * Takes a phone number and opens CodeVerifyActivity with it.
 */
package com.app.maskparty.ui

import com.app.maskparty.R
import com.app.maskparty.databinding.ActivityLoginByCodeBinding
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.utils.ToastUtils

class LoginByCodeActivity : ParentActivity<ActivityLoginByCodeBinding>(R.layout.activity_login_by_code, "") {

    override fun renderUI() {
        bindingView.btnNext.setOnClickListener {
            val phoneNum = bindingView.etPhone.text.toString().trim()
            // Only the trimmed length is checked here; anything other than exactly 11 characters
            // shows a toast and stays on this screen.
            if (phoneNum.length != 11) {
                ToastUtils.show("请输入正确的手机号")
                return@setOnClickListener
            }
            CodeVerifyActivity.startActivity(this, phoneNum)
        }
    }
}
