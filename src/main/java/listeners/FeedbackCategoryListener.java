package listeners;

/**
 * Told which feedback category chip was tapped: the group's position, the chip's position in that
 * group, and whether the category was already selected at the moment of the tap.
 */
public interface FeedbackCategoryListener {

    void onCategorySelected(int groupIndex, int position, boolean hasCheckedSelected);
}
