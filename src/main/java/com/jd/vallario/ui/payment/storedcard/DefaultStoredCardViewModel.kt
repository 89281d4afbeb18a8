/*
 * Deletes a stored card through the customer repository and reports the outcome through LiveData
 * and two observable flags. deleting is set true before the call and reset to false in both
 * callback branches. On success the deleted card's id is published, and canDelete is cleared once
 * the returned list is empty. An error publishes true on cardDeleteErrorLiveData.
 */
package com.jd.vallario.ui.payment.storedcard

import android.content.Context

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.commerce.ConnectivityChecker
import app.faq.callback.ResultCallback
import app.model2.CardList
import customer.CustomerRepositoryImpl

import kotlinx.coroutines.launch

class DefaultStoredCardViewModel() : ViewModel() {


    private val _deletedCardIdLiveData = MutableLiveData<String>()
    val deletedCardIdLiveData: MutableLiveData<String>
        get() = _deletedCardIdLiveData

    private val _cardDeleteErrorLiveData = MutableLiveData<Boolean>()
    val cardDeleteErrorLiveData: LiveData<Boolean>
        get() = _cardDeleteErrorLiveData

    val deleting = ObservableField(false)
    val canDelete = ObservableField(true)

    fun deleteCard(
        storedCardId: String,
        connectivityChecker: ConnectivityChecker?,
        accessToken: String?,
        context: Context?,
        customerRepository: CustomerRepositoryImpl
    ) {
        deleting.set(true)
        viewModelScope.launch {
            val resultCallback = object : ResultCallback<CardList?> {
                override fun onSuccess(params: CardList?) {
                    _deletedCardIdLiveData.value = storedCardId
                    // Comparing with true makes a null CardList or null cards count as not empty,
                    // so canDelete stays true in that case.
                    if (params?.cards?.isEmpty() == true) {
                        canDelete.set(false)
                    }
                    deleting.set(false)
                }

                override fun onError(errorCode: Int) {
                    _cardDeleteErrorLiveData.value = true
                    deleting.set(false)
                }
            }
            // The nullable context, access token and connectivity checker are asserted here; any
            // null throws inside the coroutine.
            customerRepository.deleteStoredCard(
                context!!,
                accessToken!!,
                storedCardId,
                resultCallback,
                connectivityChecker!!
            )
        }
    }
}
