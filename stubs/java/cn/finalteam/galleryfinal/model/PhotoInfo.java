// Stand-in for PhotoInfo of the photo picker GalleryFinal (cn.finalteam.galleryfinal, not served):
// one picked photo, by its file path (the app also stores URLs of uploaded photos in it).
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {

    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
