/*
 * Writes bullet or number prefixes for list items as Android's Html parser reports ul, ol and li
 * tags. The ul and ol tags set listType, and an opening ol restarts numbering; each li then gets a
 * prefix of that kind.
 */
package garvidor.companyapp.training.Component;

import android.text.Editable;
import android.text.Html;

import app.common.util.helper.ImageListHelper;

import org.xml.sax.XMLReader;

public class AlnTagHandler implements Html.TagHandler {

    public boolean isFirstItem = true;
    public String listType = null;
    public int itemIndex = 1;

    public AlnTagHandler() {

    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        if (tag.equals("ul")) {
            listType = "ul";
        } else if (tag.equals("ol")) {
            listType = "ol";
            if (opening) {
                itemIndex = 1;
            }
        }
        // isFirstItem flips on every li call, so the prefix goes out on the first call of each
        // open/close pair, whatever the opening flag says.
        if (tag.equals("li")) {
            if (listType.equals("ul")) {
                if (isFirstItem) {
                    output.append("\n\t\u2022");
                    isFirstItem = false;
                } else {
                    isFirstItem = true;
                }
            } else {
                if (isFirstItem) {
                    output.append(ImageListHelper.startItem("\n\t").append(itemIndex).append(". ").toString());
                    isFirstItem = false;
                    // For example, an ol with three items numbers them 1, 2 and 3, and the next
                    // opening ol starts again at 1.
                    itemIndex++;
                } else {
                    isFirstItem = true;
                }
            }

        }
    }
}
