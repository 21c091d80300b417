/*
 * A horizontal scroll container over a Table row of pages spaced 50 apart. act watches for a
 * scroll gesture to end and then snaps the nearest item to the centre of the view. When
 * highlightCenter is set, draw scales each item between 0.8 and 1 by its offset from the scroll
 * position. updateItems gives every cell the width passed in, and scrollToItem centres an item by
 * its index.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public class ScrollableRow extends MultiValueContainer {

  public Table itemsRow;
  public boolean wasScrolling = false;
  public boolean highlightCenter;

  public ScrollableRow() {
    super(null);
    itemsRow = new Table();
    itemsRow
        .defaults()
        .space(50);
    setActor(itemsRow);
  }

  @Override
  public void act(float delta) {
    super.act(delta);

    // Snapping fires once, on the first frame after panning, dragging and flinging have all
    // stopped.
    if (wasScrolling && !isPanning() && !isDragging() && !isFlinging()) {
      wasScrolling = false;
      snapToNearestItem();
    } else if (isPanning() || isDragging() || isFlinging()) {
      wasScrolling = true;
    }
  }

  @Override
  public void draw(Batch batch, float delta) {
    super.draw(batch, delta);

    if (highlightCenter) {
      Array<Actor> items = itemsRow.getChildren();
      for (Actor actor : items) {

        //base scale
        float factor = 0.83f;

        //offset of the item from the scroll position, relative to the width
        float center = (getScrollX() - actor.getX()) / getWidth();

        //scale between 0.8 and 1 depending on how near the item is
        factor -= (center / 2.f);

        // A negative offset pushes the factor past 1, and the excess is then subtracted from 1. An
        // offset of -0.5 gives 0.83 + 0.25 = 1.08, which becomes 1 - 0.08 = 0.92.
        if (factor > 1.f) {
          factor = Math.max(0.8f, 1.f - (factor-1));
        }
        //make sure factor is at least 0.8
        if (factor < 0.8f) {
          factor = 0.8f;
        }

        //Set scale
        actor.setScale(factor);
        // Align.center, so scaling happens about the item's middle.
        actor.setOrigin(1);
      }
    }
  }

  @Override
  public void updateItems(float delta) {
    super.updateItems(delta);
    if (itemsRow != null) {
      Array<Cell> actions = itemsRow.getCells();
      for (Cell action : actions) {
        // Every cell gets the same width, the float passed in; invalidate makes the table lay out
        // again.
        action.width(delta);
      }
      itemsRow.invalidate();
    }
  }

  /**
   * Align 1 is center; expand and fill let the page take its cell's full space.
   */
  public Cell<Actor> addPage(Actor item) {
    return itemsRow.add(item)
            .expand()
            .fill()
            .align(1);
  }

  public final void snapToNearestItem() {
    float scrollContainerWidth = getWidth();
    float scrollOffset = getScrollX();
    float lastScrollPos = getMaxX();

    // At either end the scroll is left unchanged, so an offset resting at 0 or at the maximum
    // stays there.
    if (scrollOffset >= lastScrollPos || scrollOffset <= 0) {
      return;
    }

    Array<Actor> rowActors = itemsRow.getChildren();
    if (rowActors.size > 0) {
      float rowActorX = 0;
      float rowActorWidth = 0;
      // Stops at the first item whose midpoint lies right of the scroll offset. If none does, the
      // loop ends with the last item's values still set.
      for (Actor rowActor : rowActors) {
        rowActorX = rowActor.getX();
        rowActorWidth = rowActor.getWidth();

        if (scrollOffset < rowActorX + rowActorWidth * 0.5) {
          break;
        }
      }
      // Centres the chosen item in the viewport, then clamps the result into 0 to max. With a
      // width of 600 and an item at x 700 that is 200 wide, the target is 700 - 200 = 500.
      rowActorX -= (scrollContainerWidth - rowActorWidth) / 2;
      rowActorX = MathUtils.clamp(rowActorX, 0, lastScrollPos);
      setScrollX(rowActorX);
    }
  }

  public void scrollToItem(int pos) {
    float scrollContainerWidth = getWidth();
    float lastScrollPos = getMaxX();

    Array<Actor> rowActors = itemsRow.getChildren();
    // Positions at or past the child count do nothing.
    if (rowActors.size > pos) {
      // Clearing wasScrolling keeps act from snapping again straight after this jump.
      wasScrolling = false;
      Actor rowActor = rowActors.get(pos);
      float rowActorPos = rowActor.getX();
      float rowActorWidth = rowActor.getWidth();

      float finalPos = rowActorPos - (scrollContainerWidth - rowActorWidth) / 2;
      finalPos = MathUtils.clamp(finalPos, 0, lastScrollPos);
      setScrollX(finalPos);
    }
  }
}
