package app.card;

/**
 * A stored payment card as the customer's card list delivers it; the screens pass cards on whole.
 */
public class Card {
}
