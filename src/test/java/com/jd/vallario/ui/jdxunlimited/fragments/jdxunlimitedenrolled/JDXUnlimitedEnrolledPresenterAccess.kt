/*
 * Starts JDXUnlimitedEnrolledPresenter on a proxy view that keeps showUserName's first argument,
 * and returns it at once without waiting. The result is therefore null unless start() shows the
 * name synchronously.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled

import customer.CustomerRepositoryImpl
import java.lang.reflect.Proxy

/** The member's name the member view shows. */
object JDXUnlimitedEnrolledPresenterAccess {
    fun userName(customer: CustomerRepositoryImpl): String? {
        var name: String? = null
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(`JDXUnlimitedEnrolledContract$View`::class.java)) { _, method, args ->
            if (method.name == "showUserName") name = args!![0] as String
            null
        } as `JDXUnlimitedEnrolledContract$View`
        JDXUnlimitedEnrolledPresenter(view, customer).start()
        return name
    }
}
