package cards;

/**
 * One stored payment card of the customer's card list. The list is shown and deleted by ID through
 * the customer repository; no caller reads a card's fields.
 */
public class Card {
}
