/*
 * Opens a dialog with a zoomable PhotoView showing the image at the URL passed in. The team screen
 * uses it as the click listener of slImage. A click always creates a fresh dialog and a fresh
 * Picasso load, with the placeholder drawable visible until loading finishes.
 */
package app.cricket.callbacks;

import android.app.Dialog;
import android.view.View;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.github.chrisbanes.photoview.PhotoView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class TeamLogoZoomListener implements View.OnClickListener {

    public final TeamImagesResponseListener owner;
    public final String imageUrl;

    public TeamLogoZoomListener(TeamImagesResponseListener owner, String url) {
        this.owner = owner;
        this.imageUrl = url;
    }

    // Shows the image in a zoomable dialog
    @Override
    public void onClick(View view) {
        Dialog myDialog = new Dialog(owner.activity);
        myDialog.setContentView(R.layout.dialog_team_zoom);
        // The lookup is made on the dialog after its layout is set, since before that the view
        // does not exist.
        PhotoView imageView = (PhotoView)myDialog.findViewById(R.id.imageView);
        RequestCreator creator = Picasso.with(owner.activity).load(imageUrl);
        creator.placeholder(R.drawable.img_placeholder);
        creator.into(imageView, null);
        myDialog.create();
        myDialog.show();

    }
}
