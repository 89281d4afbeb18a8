package com.jd.vallario.ui.payment.wechat

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.adyen.checkout.components.base.BaseActionComponent
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.wechatpay.WeChatPayActionComponent
import com.adyen.checkout.wechatpay.WeChatPayActionConfiguration
import com.jd.vallario.ui.payment.DefaultPaymentViewModel
import com.jd.vallario.ui.payment.DefaultRedirectComponent
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Pays a WeChat Pay action in the WeChat app through Adyen's WeChat Pay component; the app's
 * answer updates the payment like a redirect's.
 */
class WeChatSdkPaymentComponent(
    private val activity: AppCompatActivity,
    paymentId: String,
    viewModel: DefaultPaymentViewModel,
    method: String,
    redirectType: String,
    clientKey: String,
    environment: Environment,
    baseURL: String
) : DefaultRedirectComponent() {

    init {
        arguments = Bundle().apply {
            putString("paymentId", paymentId)
            putString("paymentMethod", method)
            putString("redirectType", redirectType)
            putString("clientKey", clientKey)
            putString("baseURL", baseURL)
            putParcelable("environment", environment)
        }
        attach(viewModel) { viewModel.loading.set(false) }
    }

    /**
     * True when the component takes the action and the WeChat app is installed.
     */
    override fun start(action: Action): Boolean =
        WeChatPayActionComponent.PROVIDER.canHandleAction(action) &&
            WXAPIFactory.createWXAPI(activity, null).isWXAppInstalled

    fun startSdk(action: Action) {
        super.start(action)
    }

    override fun createComponent(clientKey: String, environment: Environment): BaseActionComponent<*> =
        WeChatPayActionComponent.PROVIDER.get(
            this,
            activity.application,
            WeChatPayActionConfiguration.Builder(activity, clientKey).setEnvironment(environment).build()
        )
}
