/*
 * Opens a share popup for an image, a link, or a link with a thumbnail image, and forwards the
 * user's choice to the share utilities from UMManagerAPI. Each entry point builds a new
 * PopupShareView with the typeNoSina list. It attaches a click listener that turns the popup item
 * number into a code for the share call, then shows the popup anchored to a View or an Integer.
 * The shorter overloads call the full ones with null content.
 */
package com.lanvifen.app.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.lanvifen.app.R;
import com.lorvatia.library.widget.NetImageView;
import com.lorvatia.library.widget.popup.PopupShareView;
import com.umengs.library.UMManagerAPI;

public class ShareManager {

    /**
     * Created on the first getInstances call; apart from typeNoSina it holds no state, so one
     * instance serves every popup.
     */
    public static ShareManager shareManager = null;
    /**
     * Every popup receives this same item array through setShareContent, whichever of the three
     * share kinds it is for.
     */
    private Integer[] typeNoSina = {2, 1, 4, 5};

    public static ShareManager getInstances() {
        if (shareManager == null) {
            shareManager = new ShareManager();
        }
        return shareManager;
    }

    /**
     * Share Image
     *
     * @param context
     * @param anchorObject
     * @param title
     * @param imgorIntegerR
     */
    public void openShareImage(final Activity context, Object anchorObject, final String title,
                               final Object imgorIntegerR) {
        openShareImage(context, anchorObject, title, null, imgorIntegerR);
    }

    /**
     * Share Image
     *
     * @param context
     * @param anchorObject
     * @param title
     * @param content
     * @param imgorIntegerR
     */
    public void openShareImage(final Activity context, Object anchorObject,
                               final String title, final String content,
                               final Object imgorIntegerR) {
        // A new popup is made on each call. The parameters are final so that the anonymous
        // listener can still read them when an item is clicked later.
        PopupShareView popupShareView = new PopupShareView(context);
        popupShareView.setShareContent(typeNoSina);
        popupShareView.setOnShareItemClickListener(new PopupShareView.OnShareItemClickListener() {

            @Override
            public void shareItemClick(int item) {

                // The code passed on is not the item number itself: items 1, 2, 3, 4 and 5 become
                // 3, 4, 1, 2 and 5. For example, a click on item 3 calls shareImage with 1.
                switch (item) {
                    case 1:
                        UMManagerAPI.getInstances().getShareUtils(context)
                                .shareImage(context, title, content, imgorIntegerR, 3);
                        break;
                    case 2:
                        UMManagerAPI.getInstances().getShareUtils(context)
                                .shareImage(context, title, content, imgorIntegerR, 4);
                        break;
                    case 3:
                        UMManagerAPI.getInstances().getShareUtils(context)
                                .shareImage(context, title, content, imgorIntegerR, 1);
                        break;
                    case 4:
                        UMManagerAPI.getInstances().getShareUtils(context)
                                .shareImage(context, title, content, imgorIntegerR, 2);
                        break;
                    case 5:
                        UMManagerAPI.getInstances().getShareUtils(context)
                                .shareImage(context, title, content, imgorIntegerR, 5);
                        break;

                    // Item numbers outside 1 to 5 are ignored, and nothing is shared.
                    default:
                        break;
                }
            }
        });

        // If the anchor is neither a View nor an Integer, including null, the popup is not shown,
        // although its listener is already set.
        if (anchorObject instanceof View) {
            popupShareView.showPopup((View) anchorObject);
        } else if (anchorObject instanceof Integer) {
            // The Integer is turned into a string and parsed back, which gives the same int value
            // as unboxing it.
            popupShareView.showPopup(Integer.parseInt(anchorObject + ""));
        }

    }

    /**
     * Share Url
     *
     * @param context
     * @param anchorObject
     * @param title
     * @param Url
     */
    public void openShareUrl(final Activity context, Object anchorObject, final String title, final String Url) {
        openShareUrl(context, anchorObject, title, null, Url);
    }

    /**
     * Share Url
     *
     * @param context
     * @param anchorObject
     * @param title
     * @param content
     * @param shareUrl
     */
    public void openShareUrl(final Activity context, Object anchorObject, final String title, final String
            content, final String shareUrl) {
        // The popup is set up as in openShareImage; only the share call changes, to shareUrl with
        // the link in place of the image.
        PopupShareView popupShareView = new PopupShareView(context);
        popupShareView.setShareContent(typeNoSina);
        popupShareView.setOnShareItemClickListener(new PopupShareView.OnShareItemClickListener() {

            @Override
            public void shareItemClick(int item) {
                // This uses the same item-to-code table as the image share, so changing one
                // mapping means changing it the same way in the other two methods.
                switch (item) {
                    case 1:
                        UMManagerAPI.getInstances().getShareUtils(context)
                                .shareUrl(context, title, content, shareUrl, 3);
                        break;
                    case 2:
                        UMManagerAPI.getInstances().getShareUtils(context)
                                .shareUrl(context, title, content, shareUrl, 4);
                        break;
                    case 3:
                        UMManagerAPI.getInstances().getShareUtils(context)
                                .shareUrl(context, title, content, shareUrl, 1);
                        break;
                    case 4:
                        UMManagerAPI.getInstances().getShareUtils(context)
                                .shareUrl(context, title, content, shareUrl, 2);
                        break;
                    case 5:
                        UMManagerAPI.getInstances().getShareUtils(context)
                                .shareUrl(context, title, content, shareUrl, 5);
                        break;
                    default:
                        break;
                }
            }
        });

        if (anchorObject instanceof View) {
            popupShareView.showPopup((View) anchorObject);
        } else if (anchorObject instanceof Integer) {
            popupShareView.showPopup(Integer.parseInt(anchorObject + ""));
        }
    }

    /**
     * Share Url As Image
     *
     * @param context
     * @param anchorObject
     * @param title
     * @param shareUrl
     * @param imgorIntegerR
     */
    public void openShareUrlAsImage(final Activity context, Object anchorObject, final String title,
                                    final String shareUrl, final Object imgorIntegerR) {
        // Delegates with null content, so the share call receives null for the text.
        openShareUrlAsImage(context, anchorObject, title, null, shareUrl, imgorIntegerR);
    }

    /**
     * Share Url As Image
     *
     * @param context
     * @param anchorObject
     * @param title
     * @param content
     * @param shareUrl
     * @param imgorIntegerR
     */
    public void openShareUrlAsImage(final Activity context, Object anchorObject,
                                    final String title, final String content,
                                    final String shareUrl, final Object imgorIntegerR) {
        // Built like the other two entry points, except that items 1 and 2 handle a String image
        // in a special way.
        PopupShareView popupShareView = new PopupShareView(context);
        popupShareView.setShareContent(typeNoSina);
        popupShareView.setOnShareItemClickListener(new PopupShareView.OnShareItemClickListener() {

            @Override
            public void shareItemClick(int item) {
                switch (item) {
                    case 1:
                        // For item 1, a String image is first loaded as a Bitmap by NetImageView
                        // and the share call is made from the load callback, so sharing waits for
                        // the load to finish.
                        if (imgorIntegerR instanceof String) {
                            NetImageView.loadBitmap(context, imgorIntegerR + "", new NetImageView.OnLoadBitmapListener() {

                                @Override
                                public void loadSuccess(Bitmap bitmap) {
                                    UMManagerAPI.getInstances()
                                            .getShareUtils(context)
                                            .shareUrlAsImage(context, title, content, shareUrl,
                                                    bitmap, 3);
                                }

                                @Override
                                public void loadFailed() {
                                    // If loading fails, shareUrlAsImage is still called, with the
                                    // bundled R.mipmap.icon_logo_share image in place of the
                                    // remote one.
                                    UMManagerAPI.getInstances()
                                            .getShareUtils(context)
                                            .shareUrlAsImage(context, title, content, shareUrl,
                                                    R.mipmap.icon_logo_share, 3);
                                }
                            });
                        } else {
                            // Any image object that is not a String is passed to shareUrlAsImage
                            // unchanged.
                            UMManagerAPI.getInstances()
                                    .getShareUtils(context)
                                    .shareUrlAsImage(context, title, content, shareUrl, imgorIntegerR, 3);
                        }
                        break;
                    case 2:
                        // Item 2 repeats the item 1 logic, using code 4 instead of 3.
                        if (imgorIntegerR instanceof String) {
                            NetImageView.loadBitmap(context, imgorIntegerR + "", new NetImageView.OnLoadBitmapListener() {

                                @Override
                                public void loadSuccess(Bitmap bitmap) {
                                    UMManagerAPI.getInstances()
                                            .getShareUtils(context)
                                            .shareUrlAsImage(context, title, content, shareUrl,
                                                    bitmap, 4);
                                }

                                @Override
                                public void loadFailed() {
                                    UMManagerAPI.getInstances()
                                            .getShareUtils(context)
                                            .shareUrlAsImage(context, title, content, shareUrl,
                                                    R.mipmap.icon_logo_share, 4);
                                }
                            });
                        } else {
                            UMManagerAPI.getInstances()
                                    .getShareUtils(context)
                                    .shareUrlAsImage(context, title, content, shareUrl, imgorIntegerR, 4);
                        }
                        break;
                    // Items 3 to 5 never load a String image here; the object is passed on as it
                    // is, whatever its type.
                    case 3:
                        UMManagerAPI.getInstances().getShareUtils(context)
                                .shareUrlAsImage(context, title, content, shareUrl, imgorIntegerR, 1);
                        break;
                    case 4:
                        UMManagerAPI.getInstances().getShareUtils(context)
                                .shareUrlAsImage(context, title, content, shareUrl, imgorIntegerR, 2);
                        break;
                    case 5:
                        UMManagerAPI.getInstances().getShareUtils(context)
                                .shareUrlAsImage(context, title, content, shareUrl, imgorIntegerR, 5);
                        break;
                    default:
                        break;
                }
            }
        });

        // Same anchor rules as the other methods: only a View or an Integer shows the popup.
        if (anchorObject instanceof View) {
            popupShareView.showPopup((View) anchorObject);
        } else if (anchorObject instanceof Integer) {
            popupShareView.showPopup(Integer.parseInt(anchorObject + ""));
        }
    }

}
