/*
 * Draws the top edge of a Material shape with a cut-out cradle around a floating action button.
 * getEdgePath receives the edge length, the center and an interpolation value, and appends lines
 * and arcs to the ShapePath; the setters only store values that this method reads. A zero
 * diameter, or an interpolated depth that reaches the cradle size, gives a straight edge. A corner
 * radius of -1, or one within 0.05 of half the diameter, draws one round cradle. Any other radius
 * draws two corner arcs joined by a straight bottom.
 */
package app.ui.edge;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public class CradleEdgeTreatment extends EdgeTreatment implements Cloneable {

  public float fabCradleMargin;
  public float fabAlignmentOffset;
  /**
   * -1 means no corner radius was set and selects the round-cradle path in getEdgePath.
   */
  public float roundedCornerRadius = -1;
  public float verticalOffset;
  public float fabDiameter;
  public float horizontalOffset;

  public CradleEdgeTreatment(float fabCradleMargin, float horizontalOffset, float verticalOffset) {
    this.fabCradleMargin = fabCradleMargin;
    this.horizontalOffset = horizontalOffset;
    // Goes through the setter so a negative vertical offset is rejected here as well.
    setVerticalOffset(verticalOffset);
    this.fabAlignmentOffset = 0;
  }

  public float getHorizontalOffset() {
    return horizontalOffset;
  }

  public void setFabAlignmentOffset(float fabAlignmentOffset) {
    this.fabAlignmentOffset = fabAlignmentOffset;
  }

  public void setRoundedCornerRadius(float roundedCornerRadius) {
    this.roundedCornerRadius = roundedCornerRadius;
  }

  @Override
  public void getEdgePath(
          float length, float center, float interpolation, @NonNull ShapePath shapePath) {
    // Without a FAB diameter there is nothing to cradle, so the whole edge is a single line.
    if (fabDiameter == 0) {
      shapePath.lineTo(length, 0);
      return;
    }
    // Radius of the cradle: half the diameter plus one margin. With a margin of 8 and a diameter
    // of 56, (16 + 56) / 2 = 36.
    float cradleSize = ((fabCradleMargin * 2 + fabDiameter) / 2f);
    // Offset the cradle horizontally and vertically by the interpolation value.
    float fabOffset = horizontalOffset * interpolation;
    // The center of the cradle to place the start and end horizontal control points.
    float centerHorizontalPosition = center + fabAlignmentOffset;

    // Blend between the cradle size and the configured vertical offset by the interpolation.
    float verticalOffset = (1 - interpolation) * cradleSize + this.verticalOffset * interpolation;

    // At interpolation 0 the blended offset equals cradleSize, so the ratio is 1 and the edge
    // stays flat. At interpolation 1 the configured offset is used. With cradleSize 36, an offset
    // of 0 and interpolation 0.5, verticalOffset is 18 and the ratio is 0.5.
    float verticalRatio = verticalOffset / cradleSize;
    if (verticalRatio >= 1) {
      shapePath.lineTo(length, 0);
      return;
    }

    // Only used in the rounded-corner branch, so its value with the -1 sentinel never reaches the
    // path.
    float roundedCornerOffset = roundedCornerRadius * interpolation;

    // With a diameter of 56 and a radius of 28, |56 - 56| < 0.1, so a single round cradle is
    // drawn.
    boolean verticalCradle = roundedCornerRadius == -1 || Math.abs(roundedCornerRadius * 2 - fabDiameter) < .1f;

    float roundedCornerDiffAngle;
    if (!verticalCradle) {
      // Rounded corners: widen the angle slightly and drop the vertical offset.
      roundedCornerDiffAngle = 1.75f;
      verticalOffset = 0;
    } else {
      roundedCornerDiffAngle = 0;
    }

    // Radius used to find where the cradle meets the flat edge, grown by the scaled horizontal
    // offset.
    float placementHorizontalOffset = cradleSize + fabOffset;
    float offsetBottom = verticalOffset + fabOffset;

    // Half-width of the opening, by Pythagoras: sqrt(r² - d²). With 36 and 18 this is sqrt(1296 -
    // 324), about 31.18.
    float endPointX = (float) Math.sqrt(placementHorizontalOffset * placementHorizontalOffset - offsetBottom * offsetBottom);

    float firstX = centerHorizontalPosition - endPointX;
    float lastX = centerHorizontalPosition + endPointX;

    // atan(31.18 / 18) is about 60°, which gives angle = 90 - 60 = 30, plus 1.75 in the rounded
    // branch. An offsetBottom of 0 gives atan of infinity, that is 90°.
    float endAngle = (float) Math.toDegrees(Math.atan(endPointX / (offsetBottom)));

    float angle = 90f - endAngle + roundedCornerDiffAngle;

    // Straight segment from the edge start to the left side of the opening.
    shapePath.lineTo(firstX, 0);

    float leftInnerRadius = fabOffset;
    float _top = 0f;
    float leftCradleCenterX = firstX - leftInnerRadius;
    float leftCradleRight = firstX + leftInnerRadius;
    float leftCradleBottom = leftInnerRadius * 2;
    // Left shoulder arc from 270°, sweeping endAngle. Its box is sized by fabOffset, so with no
    // horizontal offset or zero interpolation the box has zero width and height.
    shapePath.addArc(leftCradleCenterX, _top, leftCradleRight, leftCradleBottom, 90f * 3f, endAngle);

    if (verticalCradle) {
      // The circle has radius cradleSize and is centered verticalOffset above the edge. With angle
      // 30 the arc starts at 150° and sweeps -120° to 30°, passing through the bottom of the
      // circle.
      shapePath.addArc(
              centerHorizontalPosition - cradleSize,
              -cradleSize - verticalOffset,
              centerHorizontalPosition + cradleSize,
              cradleSize - verticalOffset,
              180 - angle,
              angle * 2 - 180);
    } else {
      // Left corner arc, taking half of the round-cradle sweep.
      shapePath.addArc(
              centerHorizontalPosition - cradleSize,
              -(roundedCornerOffset + fabCradleMargin),
              centerHorizontalPosition
                      - cradleSize
                      + (fabCradleMargin + roundedCornerOffset * 2),
              fabCradleMargin + roundedCornerOffset,
              180 - angle,
              (angle * 2 - 180) / 2);
      // Straight bottom of the cradle, at depth fabCradleMargin + roundedCornerOffset.
      shapePath.lineTo(
              centerHorizontalPosition + cradleSize - (fabCradleMargin / 2 + roundedCornerOffset),
              fabCradleMargin + roundedCornerOffset);
      // Right corner arc from 90° up to the right side of the opening, mirroring the left corner.
      shapePath.addArc(
              centerHorizontalPosition + cradleSize - (roundedCornerOffset * 2 + fabCradleMargin),
              -(roundedCornerOffset + fabCradleMargin),
              centerHorizontalPosition + cradleSize,
              fabCradleMargin + roundedCornerOffset,
              90,
              angle - 90);
    }

    float rightInnerRadius = fabOffset;
    float rightCradleCenterX = lastX - rightInnerRadius;
    float rightCradleRight = lastX + rightInnerRadius;
    float rightCradleBottom = rightInnerRadius * 2;
    // Right shoulder arc, mirroring the left one: it starts at 270 - endAngle so it ends back on
    // the edge.
    shapePath.addArc(
            rightCradleCenterX,
            _top,
            rightCradleRight,
            rightCradleBottom,
            90f * 3 - endAngle,
            endAngle);

    // Finishes the edge from the right side of the opening to its full length.
    shapePath.lineTo(length, 0);
  }

  public float getFabCradleMargin() {
    return fabCradleMargin;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public float getFabAlignmentOffset() {
    return fabAlignmentOffset;
  }

  public float getVerticalOffset() {
    return verticalOffset;
  }

  public void setVerticalOffset(@FloatRange(from = 0) float verticalOffset) {
    // Zero is allowed; only negative offsets throw.
    if (verticalOffset < 0) {
      throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
    }

    this.verticalOffset = verticalOffset;
  }

  public float getRoundedCornerRadius() {
    return roundedCornerRadius;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public void setFabDiameter(float fabDiameter) {
    // Zero keeps the whole edge straight, because getEdgePath returns early on it.
    this.fabDiameter = fabDiameter;
  }

  public void setHorizontalOffset(float horizontalOffset) {
    this.horizontalOffset = horizontalOffset;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public float getFabDiameter() {
    return fabDiameter;
  }

  public void setFabCradleMargin(float fabCradleMargin) {
    this.fabCradleMargin = fabCradleMargin;
  }
}
