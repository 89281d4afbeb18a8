/*
 * Cast target for the component, through which inject() fills the activity's fields.
 */
package com.jd.vallario.ui.productdetail.threesixty;

public interface Product360ImageActivity_GeneratedInjector {
    void injectMembers(Product360ImageActivity product360ImageActivity);
}
