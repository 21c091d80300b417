package unnamed;

/**
 * A card shown in a result grid: the atlas region of its face and its cell (row and column, or -1
 * for a card shown on its own).
 */
public class PlacedCard {
    public final String imageName;
    public final int row;
    public final int column;

    public PlacedCard(Card card, int row, int column) {
        this.imageName = card.regionName();
        this.row = row;
        this.column = column;
    }
}
