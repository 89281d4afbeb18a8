/*
 * Holds a customer account as exchanged with the server through Gson: personal details, marketing
 * consents, loyalty data and a list of Address2 entries. The two primary-address lookups scan that
 * list in order and return the first flagged entry or null. clone builds a new instance through
 * the setters, deep-copying the addresses with Address2.copy but passing the loyalty object, the
 * connect details and the Object-typed values by reference, so changes inside those nested objects
 * show in both instances.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Customer2 {
    /**
     * Wrapper Booleans such as this one stay null when the JSON omits the key, unlike the
     * primitive booleans further down, which default to false.
     */
    @Expose
    @SerializedName("canEditEmailAddress")
    private Boolean canEditEmailAddress;
    @Expose
    @SerializedName("canSetPrimaryAddress")
    private Boolean canSetPrimaryAddress;
    @Expose
    @SerializedName("canSetPrimaryBillingAddress")
    private Boolean canSetPrimaryBillingAddress;
    @Expose
    @SerializedName("clientDateAdded")
    private String clientDateAdded;
    /**
     * clientID and FBID are typed Object, so Gson fills them with its default form for the JSON
     * value, such as a String, a Double for a number or a map.
     */
    @Expose
    @SerializedName("clientID")
    private Object clientID;
    @Expose
    @SerializedName("dateLastPurchased")
    private String dateLastPurchased;
    @Expose
    @SerializedName("dateOfBirth")
    private String dateOfBirth;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * Primitive flag that defaults to false when absent; its setter takes a Boolean and unboxes
     * it, so passing null throws NullPointerException.
     */
    @Expose
    @SerializedName("enrolledForEmailMarketing")
    private boolean enrolledForEmailMarketing;
    @Expose
    @SerializedName("enrolledForPostageMarketing")
    private boolean enrolledForPostageMarketing;
    @Expose
    @SerializedName("enrolledForSMSMarketing")
    private boolean enrolledForSMSMarketing;
    @Expose
    @SerializedName("enrolledForThirdPartyMarketing")
    private boolean enrolledForThirdPartyMarketing;
    @Expose
    @SerializedName("FBID")
    private Object FBID;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("ID")
    private String ID;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("isActive")
    private boolean isActive;
    /**
     * Primitive, yet isGuest() returns it boxed as a Boolean, which therefore can never be null.
     */
    @Expose
    @SerializedName("isGuest")
    private boolean isGuest;
    /**
     * Boxed, unlike isActive and isGuest, so an absent key leaves it null.
     */
    @Expose
    @SerializedName("isRegistered")
    private Boolean isRegistered;
    @Expose
    @SerializedName("klarnaInstoreToken")
    private String klarnaInstoreToken;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("loyalty")
    private app.loyalty.Loyalty loyalty;
    
    @Expose
    @SerializedName("marketingCancellationURL")
    private String marketingCancellationURL;
    @Expose
    @SerializedName("marketingPreferencesURL")
    private String marketingPreferencesURL;
    
    @Expose
    @SerializedName("mobile")
    private String mobile;
    
    
    @Expose
    @SerializedName("nikeConnectDetails")
    private ConnectDetails nikeConnectDetails;
    
    @Expose
    @SerializedName("otherPhoneNumber")
    private String otherPhoneNumber;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("preferredContactMethod")
    private String preferredContactMethod;
    @Expose
    @SerializedName("registrationGiftcardSent")
    private boolean registrationGiftcardSent;
    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Stays null when the JSON has no addresses key; both primary lookups and clone check for null
     * before iterating.
     */
    @Expose
    @SerializedName("addresses")
    private List<Address2> addresses = null;

    /**
     * Returns the first address whose billing flag is set, or null when the list is null, empty or
     * has none flagged; for [A(false), B(true), C(true)] it returns B. The result is the list's
     * own object, not a copy, so changes to it alter this customer.
     */
    public Address2 getPrimaryBillingAddress() {
        if (addresses != null) {
            for (Address2 address: addresses) {
                if (address.isPrimaryBillingAddress())
                    return address;
            }
        }
        return null;
    }

    /**
     * Builds a fresh Customer2 through setters instead of calling Object.clone, so the class needs
     * no Cloneable and no CloneNotSupportedException can arise.
     */
    @Override
    public Customer2 clone() {
        Customer2 c = new Customer2();
        c.setID(ID);
        c.setId(id);
        c.setClientID(clientID);
        // The primitive fields are autoboxed into the Boolean setters here and unboxed again, so
        // these calls never pass a null.
        c.setIsActive(isActive);
        c.setIsGuest(isGuest);
        c.setGender(gender);
        c.setTitle(title);
        c.setFirstName(firstName);
        c.setLastName(lastName);
        c.setEmail(email);
        c.setPhone(phone);
        c.setMobile(mobile);
        c.setOtherPhoneNumber(otherPhoneNumber);
        c.setPreferredContactMethod(preferredContactMethod);
        c.setEnrolledForEmailMarketing(enrolledForEmailMarketing);
        c.setEnrolledForSMSMarketing(enrolledForSMSMarketing);
        c.setEnrolledForPostageMarketing(enrolledForPostageMarketing);
        c.setEnrolledForThirdPartyMarketing(enrolledForThirdPartyMarketing);
        c.setRegistrationGiftcardSent(registrationGiftcardSent);
        // loyalty here, and FBID, clientID and the connect details elsewhere in this method, are
        // passed by reference, so the clone and this object share those nested objects.
        c.setLoyalty(loyalty);
        c.setFBID(FBID);
        // Only addresses are deep-copied, into a new list of Address2.copy results, so editing an
        // address on the clone leaves this customer's list intact; a null list stays null on the
        // clone rather than becoming empty.
        if (addresses != null) {
            List<Address2> addrs = new ArrayList<>();
            for (Address2 address: addresses)
                addrs.add(address.copy());
            c.setAddresses(addrs);
        }
        c.setDateLastPurchased(dateLastPurchased);
        c.setDateOfBirth(dateOfBirth);
        c.setClientDateAdded(clientDateAdded);
        c.setIsRegistered(isRegistered);
        c.setCanSetPrimaryAddress(canSetPrimaryAddress);
        c.setCanSetPrimaryBillingAddress(canSetPrimaryBillingAddress);
        c.setCanEditEmailAddress(canEditEmailAddress);
        c.setMarketingPreferencesURL(marketingPreferencesURL);
        c.setMarketingCancellationURL(marketingCancellationURL);
        c.setKlarnaInstoreToken(klarnaInstoreToken);
        c.setNikeConnectDetails(nikeConnectDetails);
        return c;
    }

    /**
     * Same scan as getPrimaryBillingAddress but on the primary-address flag: the first flagged
     * entry wins and null comes back otherwise.
     */
    public Address2 getPrimaryAddress() {
        if (addresses != null) {
            for (Address2 address: addresses) {
                if (address.isPrimaryAddress())
                    return address;
            }
        }
        return null;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnrolledForEmailMarketing(Boolean enrolledForEmailMarketing) {
        this.enrolledForEmailMarketing = enrolledForEmailMarketing;
    }

    public void setEnrolledForPostageMarketing(Boolean enrolledForPostageMarketing) {
        this.enrolledForPostageMarketing = enrolledForPostageMarketing;
    }

    public void setEnrolledForSMSMarketing(Boolean enrolledForSMSMarketing) {
        this.enrolledForSMSMarketing = enrolledForSMSMarketing;
    }

    public void setEnrolledForThirdPartyMarketing(Boolean enrolledForThirdPartyMarketing) {
        this.enrolledForThirdPartyMarketing = enrolledForThirdPartyMarketing;
    }

    public void setFBID(Object FBID) {
        this.FBID = FBID;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * setIsActive and setIsGuest unbox into primitives the same way and throw on null;
     * setIsRegistered below keeps its Boolean as is and accepts null.
     */
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsGuest(Boolean isGuest) {
        this.isGuest = isGuest;
    }

    public void setIsRegistered(Boolean isRegistered) {
        this.isRegistered = isRegistered;
    }

    public void setKlarnaInstoreToken(String klarnaInstoreToken) {
        this.klarnaInstoreToken = klarnaInstoreToken;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoyalty(app.loyalty.Loyalty loyalty) {
        this.loyalty = loyalty;
    }

    public void setMarketingCancellationURL(String marketingCancellationURL) {
        this.marketingCancellationURL = marketingCancellationURL;
    }

    public void setMarketingPreferencesURL(String marketingPreferencesURL) {
        this.marketingPreferencesURL = marketingPreferencesURL;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNikeConnectDetails(ConnectDetails nikeConnectDetails) {
        this.nikeConnectDetails = nikeConnectDetails;
    }

    public void setOtherPhoneNumber(String otherPhoneNumber) {
        this.otherPhoneNumber = otherPhoneNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPreferredContactMethod(String preferredContactMethod) {
        this.preferredContactMethod = preferredContactMethod;
    }

    public void setRegistrationGiftcardSent(Boolean registrationGiftcardSent) {
        this.registrationGiftcardSent = registrationGiftcardSent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Address2> getAddresses() {
        return addresses;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getID() {
        return ID;
    }

    public String getId() {
        return id;
    }

    public Boolean isGuest() {
        return isGuest;
    }

    public String getKlarnaInstoreToken() {
        return klarnaInstoreToken;
    }

    public String getMessage() {
        return message;
    }

    public String getLastName() {
        return lastName;
    }

    public app.loyalty.Loyalty getLoyalty() {
        return loyalty;
    }

    public String getMarketingCancellationURL() {
        return marketingCancellationURL;
    }

    public String getMarketingPreferencesURL() {
        return marketingPreferencesURL;
    }

    public ConnectDetails getNikeConnectDetails() {
        return nikeConnectDetails;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show up here.
     */
    public void setAddresses(List<Address2> addresses) {
        this.addresses = addresses;
    }

    /**
     * These three setters store a Boolean into a Boolean field, so null is accepted and kept.
     */
    public void setCanEditEmailAddress(Boolean canEditEmailAddress) {
        this.canEditEmailAddress = canEditEmailAddress;
    }

    public void setCanSetPrimaryAddress(Boolean canSetPrimaryAddress) {
        this.canSetPrimaryAddress = canSetPrimaryAddress;
    }

    public void setCanSetPrimaryBillingAddress(Boolean canSetPrimaryBillingAddress) {
        this.canSetPrimaryBillingAddress = canSetPrimaryBillingAddress;
    }

    public void setClientDateAdded(String clientDateAdded) {
        this.clientDateAdded = clientDateAdded;
    }

    public void setClientID(Object clientID) {
        this.clientID = clientID;
    }

    public void setDateLastPurchased(String dateLastPurchased) {
        this.dateLastPurchased = dateLastPurchased;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }
}
