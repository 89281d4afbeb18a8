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
    private val activity: AppCompatActivity? = null,
    paymentId: String? = null,
    viewModel: DefaultPaymentViewModel? = null,
    method: String? = null,
    redirectType: String? = null,
    clientKey: String? = null,
    environment: Environment? = null,
    baseURL: String? = null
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
        viewModel?.let { attach(it) { it.loading.set(false) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restore), the component has no activity and no view
        // model to answer, so it closes.
        if (activity == null) parentFragmentManager.beginTransaction().remove(this).commit()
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
            requireActivity().application,
            WeChatPayActionConfiguration.Builder(requireActivity(), clientKey).setEnvironment(environment).build()
        )
}
