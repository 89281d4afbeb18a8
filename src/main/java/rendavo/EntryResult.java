package rendavo;

public class EntryResult {
}
