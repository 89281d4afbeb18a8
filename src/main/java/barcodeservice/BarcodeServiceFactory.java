package barcodeservice;

import com.privirio.meshcommercesdk.retrofit.service.storebarcode.StoreBarcodeService;

import network.ServiceFactory;

/**
 * The barcode service (shelf and ticket barcodes) on its host.
 */
public final class BarcodeServiceFactory {

    private BarcodeServiceFactory() {
    }

    public static StoreBarcodeService create(String barcodeServiceUrl) {
        return ServiceFactory.createWithBaseUrl(StoreBarcodeService.class, barcodeServiceUrl);
    }
}
