/*
 * Backs the gift card customisation form. start() fills the view with the current date and time.
 * validateForm() checks each field and flags errors on the view. createGiftCard() builds
 * GiftOptions for email or SMS delivery, taking the cart id from the CartManager's peek copy
 * through CartHelper. It also turns the date and time strings into one delivery timestamp. The
 * presenter keeps no form state; every value arrives as a parameter.
 */
package com.jd.vallario.ui.giftcards.fragments;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cart.CartManager;

import app.commerce.CartHelper;

import app.giftcard.GiftOptions;

import app.log.Diagnostics;

public class GiftCardCustomisationPresenter implements GiftCardCustomisationContract$Presenter {
   @NonNull
   private GiftCardCustomisationContract$View view;
   private final Pattern emailPattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
   private final CartManager userSession;

   public GiftCardCustomisationPresenter(@NonNull GiftCardCustomisationContract$View view, CartManager userSession) {
      this.view = view;
      this.userSession = userSession;
      view.setPresenter(this);
   }

   public void setDefaultDate(int year, int month, int date) {
      String giftYear = Integer.toString(year);
      String giftMonth = Integer.toString(month);
      // Month is padded to two digits (3 becomes 03), but the day is not (7 stays 7).
      if (giftMonth.length() == 1) {
         giftMonth = "0" + giftMonth;
      }

      String giftDate = Integer.toString(date);
      this.view.showDate(giftYear, giftMonth, giftDate);
   }

   public void setDefaultTime(int hourOfDay, int minute) {
      String giftHour = Integer.toString(hourOfDay);
      // Minute is padded to two digits but the hour is not, so 9:05 shows as 9 and 05.
      String giftMinute = String.format("%02d", minute);
      this.view.showTime(giftHour, giftMinute);
   }

   public boolean validateForm(String message, String email, String mobile, String recipient, String date, boolean isEmail) {
      boolean valid = true;
      // Every check runs even after a failure, so all bad fields are flagged in one pass; true
      // sent to a setter marks an error.
      if (message.length() < 2) {
         this.view.setMessageValid(true);
         valid = false;
      } else {
         this.view.setMessageValid(false);
      }

      if (isEmail) {
         if (this.isValidEmail(email)) {
            this.view.setEmailValid(false);
         } else {
            this.view.setEmailValid(true);
            valid = false;
         }
      } else if (mobile.length() != 10 && (mobile.length() != 11 || !mobile.startsWith("0"))) {
         this.view.setPhoneValid(true);
         valid = false;
      } else {
         this.view.setPhoneValid(false);
      }

      // Recipient names must be 2 to 10 characters.
      if (recipient.length() >= 2 && recipient.length() <= 10) {
         this.view.setRecipientNameValid(false);
      } else {
         this.view.setRecipientNameValid(true);
         valid = false;
      }

      // Only the date string's length is checked: at least 2 characters.
      if (date.length() < 2) {
         this.view.setDateTimeValid(isEmail, true);
         valid = false;
      } else {
         this.view.setDateTimeValid(isEmail, false);
      }

      return valid;
   }

   public void createGiftCard(String cartProductId, boolean isEmailChecked, String email, String mobile, String sender, String nameRecipient, String emailMessage, String smsMessage, String date, String time) {
      GiftOptions giftOptions = new GiftOptions();
      String cartId = CartHelper.getInstance().getOrderNumber(this.userSession.getPeekCartCopy());
      giftOptions.setCartId(cartId);
      giftOptions.setCartProductId(cartProductId);
      if (isEmailChecked) {
         giftOptions.setEmail(email);
         giftOptions.setDeliveryType("EMAIL");
      } else {
         // An 11-character number loses its leading 0 before 44 is prefixed. So 07123456789 and
         // 7123456789 both become 447123456789.
         if (mobile.length() == 11 && mobile.startsWith("0")) {
            mobile = mobile.substring(1);
         }

         mobile = "44" + mobile;
         giftOptions.setMobile(mobile);
         giftOptions.setDeliveryType("SMS");
      }

      giftOptions.setSender(sender);
      giftOptions.setRecipient(nameRecipient);
      Calendar calendar = Calendar.getInstance();
      // Expects a date as dd-MM-yyyy and a time as HH:mm, joined by T. On a parse failure the
      // exception is recorded and the calendar keeps the current moment, so delivery falls back to
      // now.
      SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy'T'HH:mm", Locale.getDefault());

      try {
         Date d = sdf.parse(date + "T" + time);
         calendar.setTime(d);
      } catch (ParseException e) {
         Diagnostics.recordException(e, true);
      }

      // After a successful parse, seconds always come out as 00, since the input pattern carries
      // none.
      DateFormat deliveryDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
      Date dateTime = new Date();
      dateTime.setTime(calendar.getTimeInMillis());
      giftOptions.setDeliveryDate(deliveryDateFormat.format(dateTime));
      if (isEmailChecked) {
         giftOptions.setMessage(emailMessage);
      } else {
         giftOptions.setMessage(smsMessage);
      }

      this.view.showGiftCard(giftOptions);
   }

   @Override
   public void start() {
      Calendar calendar = Calendar.getInstance(Locale.getDefault());
      // Fields 5, 2, 1, 11 and 12 are DAY_OF_MONTH, MONTH, YEAR, HOUR_OF_DAY and MINUTE. MONTH is
      // zero-based, hence the + 1.
      int date = calendar.get(5);
      int month = calendar.get(2) + 1;
      int year = calendar.get(1);
      int hour = calendar.get(11);
      int minute = calendar.get(12);
      this.setDefaultDate(year, month, date);
      this.setDefaultTime(hour, minute);
   }

   private boolean isValidEmail(String email) {
      Matcher m = this.emailPattern.matcher(email);
      return m.matches();
   }
}
