/*
 * Shows one page of a swipeable image gallery. Each fragment reads its index from its arguments,
 * opens the asset named at that index of MainActivity.imgName, stretches it to the display size
 * and shows it with a "page/total" caption. Pages must be made through newInstance so that the
 * index is in the arguments before onCreateView runs.
 */
package bravanex.kit;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;

public class EditorFragment extends Fragment {
    /**
     * Bundle key shared by newInstance, which writes the page index, and onCreateView, which reads
     * it.
     */
    private static final String KEY_POSITION = "position";
    WindowManager windowManager;
    private Context context ;

    /**
     * Position goes into the arguments Bundle so the fragment keeps it when recreated. The Context
     * stays with this page only; its view takes the window and assets from its hosting Activity,
     * which a page restored without newInstance has too.
     */
    static EditorFragment newInstance(int position,Context cont) {
        EditorFragment frag = new EditorFragment();
        Bundle args = new Bundle();
        frag.context = cont;
        args.putInt(KEY_POSITION, position);

        frag.setArguments(args);

        return (frag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.image, container,
                false);

        ImageView img = result.findViewById(R.id.imag);
        TextView txt = result.findViewById(R.id.text);
        // The same index picks the asset file and sets the caption number.
        int position = getArguments().getInt(KEY_POSITION, -1);

        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // These are the full display size in pixels, read again each time the view is built.
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();

        AssetManager am = getActivity().getAssets();
        // try-with-resources closes the buffer and the asset stream under it, also when open or
        // decode throws.
        try (BufferedInputStream buf =
                    new BufferedInputStream(am.open(MainActivity.imgName[position]))) {
            Bitmap bitmap = BitmapFactory.decodeStream(buf);
            // Stretches to exactly width × (height − 120) with filtering and does not keep the
            // aspect ratio; a 1080×1920 display gives a 1080×1800 bitmap.
            bitmap = Bitmap.createScaledBitmap(bitmap,width,height-120,true);
            img.setImageBitmap(bitmap);

        } catch ( IOException e ) {
            e.printStackTrace();
        }
        // The caption counts from 1: position 0 out of 5 names shows "1/5".
        txt.setText((position+1)+"/"+MainActivity.imgName.length);

        return (result);
    }
}
