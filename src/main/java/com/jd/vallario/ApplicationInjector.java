package com.jd.vallario;

/**
 * The application component's injector of JDApplication's fields, which HiltApplicationBase calls
 * once before Application.onCreate.
 */
public interface ApplicationInjector {
    void injectJDApplication(JDApplication jdApplication);
}
