package tryon;

public class TryonResponse {
}
