package localstores;

public class LocalStoresResponse {
}
