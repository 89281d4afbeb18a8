/*
 * Gson type token for deserializing an ArrayList of Address2.
 */
package customer

import app.model2.Address2
import com.google.gson.reflect.TypeToken

class CustomerListTypeToken : TypeToken<ArrayList<Address2>>()
