/*
 * Styles the rows of a source picker list. Null entries in rows render as disabled orange section
 * headers. Other entries render as white link rows with a check drawable, and the row at
 * sourceIndex gets a darker fill and a thicker orange outline. The text itself comes from the base
 * adapter's own items, so those must stay aligned by position with rows.
 */
package com.elvarex.cloudstream3.ui.player

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.elvarex.cloudstream3.R

internal class SourcesArrayAdapter(
    context: Context,
    private val rows: List<DisplayLink?>,
    private val sourceIndex: Int,
    private val density: Float,
    resource: Int,
) : ArrayAdapter<CharSequence>(context, resource) {

    /**
     * Header rows and positions past the end of rows are both disabled, since getOrNull returns
     * null for each.
     */
    override fun isEnabled(position: Int): Boolean = rows.getOrNull(position) != null

    /**
     * Tells the list that some rows are disabled, so it consults isEnabled per position.
     */
    override fun areAllItemsEnabled(): Boolean = false

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val row = rows.getOrNull(position)
        // Positions without a link are section headers
        val isHeader = row == null
        // A header is never drawn as selected, even if sourceIndex points at it.
        val isSelected = !isHeader && position == sourceIndex
        // Styling applies only when the resource inflates a TextView; any other view is returned
        // unstyled.
        if (view is TextView) {
            if (isHeader) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                view.setTextColor(Color.parseColor("#FF8A00"))
                view.setTypeface(null, Typeface.BOLD)
                view.textSize = 13.5f
                view.alpha = 1.0f
                // With density 2.0, 12 dp becomes 24 px; the dp helper truncates any fraction.
                view.setPadding(dp(density, 12), dp(density, 7), dp(density, 12), dp(density, 7))
                val background = GradientDrawable().apply {
                    setColor(Color.parseColor("#24FF8A00"))
                    cornerRadius = dp(density, 8).toFloat()
                    setStroke(dp(density, 1), Color.parseColor("#66FF8A00"))
                }
                view.background = background
                return view
            }
            // Every property set on headers is reset here, because a recycled convertView may
            // previously have been a header.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_baseline_check_24_listview, 0, 0, 0)
            view.setTextColor(Color.WHITE)
            view.setTypeface(null, Typeface.NORMAL)
            view.textSize = 13.5f
            view.setLineSpacing(dp(density, 3).toFloat(), 1.0f)
            view.alpha = 1.0f
            view.setPadding(dp(density, 14), dp(density, 11), dp(density, 14), dp(density, 11))
            val background = GradientDrawable().apply {
                setColor(if (isSelected) Color.parseColor("#2D1820") else Color.parseColor("#181620"))
                cornerRadius = dp(density, 10).toFloat()
                setStroke(dp(density, if (isSelected) 2 else 1), if (isSelected) Color.parseColor("#FF6B35") else Color.parseColor("#38FFFFFF"))
            }
            view.background = background
        }
        return view
    }

    // Converts dp to pixels for the given screen density
    private fun dp(density: Float, value: Int): Int = (value * density).toInt()
}
