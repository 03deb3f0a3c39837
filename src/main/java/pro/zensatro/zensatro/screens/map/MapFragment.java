/*
 * Shows a map image with highlighted stands and lets the user tap a stand to see its details.
 * init() loads the Map by id from the map repository, may preselect a record from the fragment
 * arguments, and asks Glide for the image; when the bitmap arrives it is kept in srcBitmap and
 * updateMap() runs. updateMap() draws a highlight over every record whose cached partner is a
 * favorite, on a copy of srcBitmap, then shows the copy, attaches PhotoViewAttacher once and
 * refreshes the selection. Taps pick a record by hit-testing in bitmap pixels, and every zoom or
 * pan change moves the marker so it stays over the selected record.
 */
package pro.zensatro.zensatro.screens.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.models.content.map.MapRecord;
import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.PartnerRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseEmptyFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.screens.partners.PartnerActivity;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.DefaultOnDoubleTapListener;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MapFragment extends BaseEmptyFragment implements PhotoViewAttacher.OnPhotoTapListener, View.OnClickListener,
		PhotoViewAttacher.OnMatrixChangedListener, Updating {

	/**
	 * Info panel for the selected record; tapping it opens the partner screen.
	 */
	@BindView(R.id.map_info_layout) ViewGroup infoLayout;
	@BindView(R.id.map_info_place) TextView infoPlaceTextView;
	@BindView(R.id.map_info_title) TextView infoTitleTextView;
	@BindView(R.id.map_info_group) TextView infoGroupTextView;
	/**
	 * Marker pinned over the selected record; it is moved with translations computed from the
	 * attacher's draw matrix.
	 */
	@BindView(R.id.map_marker) ImageView marker;
	@BindView(R.id.map_info_button) View infoButton;

	@BindView(R.id.map_image) ImageView mapImageView;
	/**
	 * Either set from outside through setMap/update or replaced by the repository result in
	 * init().
	 */
	private Map map;
	/**
	 * True once the map has been loaded; onResume only redraws when set, and loads otherwise.
	 */
	private boolean init;
	/**
	 * Created once, on the first completed redraw; until then marker positioning is skipped.
	 */
	private PhotoViewAttacher attacher;
	private Drawable overlay;
	private MapRecord selectedRecord;
	/**
	 * The unmodified downloaded image; redraws copy it, so highlights from an earlier pass never
	 * pile up.
	 */
	Bitmap srcBitmap;
	/**
	 * Records of the loaded map, used both for highlighting and for tap hit-testing.
	 */
	private List<MapRecord> records;

	private PartnerRepository repository;

	/**
	 * Replaces the map and forces a full reload, even if one was already loaded.
	 */
	public void update(Map model) {
		setMap(model);
		init = false;
		init();
	}

	public void setMap(Map map) {
		this.map = map;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_map;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		repository = RepositoryProvider.providePartnerRepository();
		infoLayout.setOnClickListener(this);

		// Hidden until a record is selected and its position is known.
		marker.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void updateEmptyVisibility() {
		// The empty placeholder stays visible until a bitmap has been received.
		if (emptyLayout != null) {
			emptyLayout.setVisibility(srcBitmap == null ? View.VISIBLE : View.GONE);
		}
	}

	@Override public void onResume() {
		super.onResume();
		if (map == null) {
			return;
		}
		// The first resume loads everything; later resumes only redraw, so highlights follow the
		// partners' current favorite flags.
		if (!init) {
			init();
			return;
		}
		updateMap();
	}

	private Uri getMapUri() {
		// The base comes from the "zensatro.content" system property, with the default shown, and
		// the map's image path is appended after a slash.
		return Uri.parse(System.getProperty("zensatro.content", "https://content.expo.example/") + "/" + map.getImage());
	}

	private void init() {
		// Clearing the bitmap and selection first makes updateMap and onPhotoTap do nothing until
		// the new image arrives.
		init = false;
		selectedRecord = null;
		srcBitmap = null;
		if (getArguments() == null) {
			return;
		}
		// A map that is already set takes precedence over the id in the arguments.
		int id = map != null ? map.getId() : getArguments().getInt(Extras.ExtrasMap.EXTRA_MAP_ID);
		compositeSubscription.add(RepositoryProvider.provideMapRepository().getCachedObject(id)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(gettedMap -> {
					map = gettedMap;
					records = map.getRecords();
					// Preselects the first record whose id equals the place id or whose partner id
					// equals the partner id; an absent place id reads as 0.
					if (getArguments() != null && getArguments().containsKey(Extras.ExtrasPartner.EXTRA_PARTNER_ID)) {
						int partnerId = getArguments().getInt(Extras.ExtrasPartner.EXTRA_PARTNER_ID);
						int placeId = getArguments().getInt(Extras.ExtrasPartner.EXTRA_PLACE_ID);
						for (MapRecord record : records) {
							if (record.getId() == placeId || record.getPartnerId() == partnerId) {
								selectedRecord = record;
								break;
							}
						}
					}
					init = true;
					// Overriding onResourceReady without calling super keeps Glide from setting
					// the raw image; the view receives the highlighted copy from updateMap
					// instead.
					Glide.with(getContext()).load(getMapUri()).asBitmap().encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 100))
							.into(new BitmapImageViewTarget(mapImageView) {
								@Override public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
									srcBitmap = resource;
									updateEmptyVisibility();
									updateMap();
								}
							});
				}, this::handleError));
	}

	final void updateMap() {
		if (srcBitmap == null || srcBitmap.isRecycled() || getContext() == null) {
			return;
		}
		// Fetched on each redraw; its bounds are reset for every highlighted record.
		overlay = ContextCompat.getDrawable(getContext(), R.drawable.map_selection);
		// Canvas needs a mutable bitmap, so a mutable ARGB_8888 copy is drawn on and srcBitmap
		// stays untouched.
		Bitmap bitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
		// Does the synchronous partner cache lookups off the main thread; records with no positive
		// partner id, or with no cached partner, emit nothing.
		Observable<Pair<MapRecord, Partner>> observable = Observable.create(subscriber -> {
			for (MapRecord record : records) {
				int partnerId = record.getPartnerId();
				if (partnerId <= 0) {
					continue;
				}
				Partner partner = repository.getCachedObjectSync(partnerId);
				if (partner != null) {
					subscriber.onNext(new Pair<>(record, partner));
				}
			}
			subscriber.onCompleted();
		});
		// Up to 10000 pairs are buffered while the main thread draws them.
		compositeSubscription.add(observable
				.onBackpressureBuffer(10000)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(pair -> {
					MapRecord record = pair.first;
					Partner partner = pair.second;
					if (partner != null && partner.isFavorite()) {
						// The highlight covers the record's rectangle in bitmap pixels, for
						// example x 100, y 50, width 40, height 20 gives the rect 100,50 to
						// 140,70.
						Rect rect = new Rect(record.getX(),
								record.getY(),
								record.getX() + record.getWidth(),
								record.getY() + record.getHeight());
						overlay.setBounds(rect);
						overlay.draw(canvas);
					}
				}, this::handleError, () -> {

					// The image is only replaced on completion; if the stream errors, handleError
					// runs and the old image stays.
					mapImageView.setImageBitmap(bitmap);
					if (attacher == null) {
						attacher = new PhotoViewAttacher(mapImageView);
						attacher.setOnPhotoTapListener(this);
						attacher.setOnMatrixChangeListener(this);
						attacher.setOnDoubleTapListener(new DefaultOnDoubleTapListener(attacher) {
							@Override public boolean onDoubleTap(MotionEvent e) {
								// Replaces the default double-tap zoom steps: any double tap
								// animates back to scale 1.
								attacher.setScale(1, true);
								return true;
							}
						});
					}

					updateSelectedStand();
				}));
	}

	/**
	 * Hides the marker and panel when nothing is selected; otherwise fills the panel from the
	 * record, preferring the partner's data when the cache has it.
	 */
	private void updateSelectedStand() {
		if (selectedRecord == null) {
			marker.setVisibility(View.INVISIBLE);
			infoLayout.setVisibility(View.GONE);
			return;
		}
		marker.setVisibility(View.VISIBLE);
		updateMarkerPosition();
		infoLayout.setVisibility(View.VISIBLE);

		String stand = selectedRecord.getStandNumber();
		infoPlaceTextView.setVisibility(StringUtils.isEmpty(stand) ? View.GONE : View.VISIBLE);
		infoPlaceTextView.setText(stand);
		String title = selectedRecord.getName();
		infoTitleTextView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		infoTitleTextView.setText(title);
		// A partner id of 0 means the record has no partner, so only its stand number and name are
		// shown.
		if (selectedRecord.getPartnerId() == 0) {
			infoGroupTextView.setVisibility(View.GONE);
			infoButton.setVisibility(View.GONE);
		} else {
			Partner partner = repository.getCachedObjectSync(selectedRecord.getPartnerId());
			if (partner == null) {
				infoGroupTextView.setVisibility(View.GONE);
				infoButton.setVisibility(View.GONE);
			} else {
				// The group is looked up in the same partner cache, by the partner's group id.
				Partner group = repository.getCachedObjectSync(partner.getGroupId());
				if (group != null) {
					infoGroupTextView.setText(group.getName());
					infoGroupTextView.setVisibility(View.VISIBLE);
				} else {
					infoGroupTextView.setVisibility(View.GONE);
				}
				// When the partner is known, its name overrides the record's name.
				infoTitleTextView.setText(partner.getName());
				infoTitleTextView.setVisibility(View.VISIBLE);
				infoButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override public void onPhotoTap(View view, float x, float y) {
		// A refresh clears the bitmap until the new image arrives; a tap meanwhile selects nothing.
		if (srcBitmap == null) {
			return;
		}
		// PhotoView reports the tap as fractions of the image, so 0.5 on a 2000 px wide bitmap
		// becomes x 1000.
		float xPict = x * srcBitmap.getWidth();
		float yPict = y * srcBitmap.getHeight();
		selectedRecord = null;
		for (MapRecord record : records) {
			int left = record.getX();
			int right = record.getX() + record.getWidth();
			int top = record.getY();
			int bottom = record.getY() + record.getHeight();
			// Edges are excluded and the first matching record wins; a tap outside every record
			// clears the selection.
			if (left < xPict && xPict < right && top < yPict && yPict < bottom) {
				selectedRecord = record;
				break;
			}
		}
		updateSelectedStand();
	}

	public void onOutsidePhotoTap() {

	}

	private void updateMarkerPosition() {
		if (attacher == null || selectedRecord == null) {
			return;
		}
		// The draw matrix maps bitmap pixels to view pixels; only the X scale is read and used for
		// both axes.
		Matrix matrix = attacher.getDrawMatrix();
		float[] values = new float[9];
		matrix.getValues(values);
		float scale = values[Matrix.MSCALE_X];
		float transX = values[Matrix.MTRANS_X];
		float transY = values[Matrix.MTRANS_Y];
		// Before the marker is measured its size reads as 0, and its translation is reset to zero
		// first.
		if (marker.getMeasuredWidth() == 0) {
			marker.setTranslationX(0);
			marker.setTranslationY(0);
		}
		// Offsets in bitmap coordinates so the marker's bottom center points at the record's center
		float markerTransX = selectedRecord.getWidth() / 2 - marker.getMeasuredWidth() / 2 / scale;
		float markerTransY = selectedRecord.getHeight() / 2 - marker.getMeasuredHeight() / scale;
		// With record x 100 and width 40, marker 20 px wide, scale 2 and transX 10: markerTransX
		// is 20 - 5 = 15, and x is 115 * 2 + 10 = 240, so the marker's center at 250 matches the
		// record's center, 120 * 2 + 10.
		float x = (selectedRecord.getX() + markerTransX) * scale + transX;
		float y = (selectedRecord.getY() + markerTransY) * scale + transY;
		marker.setTranslationX(x);
		marker.setTranslationY(y);
	}

	@Override public void onClick(View v) {
		if (v == infoLayout) {
			if (selectedRecord == null) {
				return;
			}
			int partnerId = selectedRecord.getPartnerId();
			// Only records with a partner open a screen; other taps on the panel do nothing.
			if (partnerId > 0) {
				PartnerActivity.startActivity(getContext(), partnerId);
			}
		}
	}

	/**
	 * Keeps the marker over its record while the user zooms or pans.
	 */
	@Override public void onMatrixChanged(RectF rect) {
		updateMarkerPosition();
	}

	/**
	 * Reloads the map and image from the repository, keeping the current map's id.
	 */
	@Override public void update() {
		init();
	}

	@Override
	public int getEmptyImage() {
		return R.drawable.placeholder_map;
	}

	@Override
	public int getEmptyText() {
		return R.string.map_empty;
	}
}
