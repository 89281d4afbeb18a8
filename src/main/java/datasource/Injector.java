package datasource;

import com.privirio.meshcommercesdk.retrofit.service.brandlist.BrandListService;

import network.ServiceFactory;

/**
 * The services of the legacy brand screens, built on the shop API's Retrofit.
 */
public final class Injector {

    private static Injector component;

    private Injector() {
    }

    public static synchronized Injector getComponent() {
        if (component == null) {
            component = new Injector();
        }
        return component;
    }

    public BrandListService brandListService() {
        return ServiceFactory.create(BrandListService.class);
    }
}
