/*
 * RecyclerView adapter that lists CourseView rows, plus an optional trailing footer that asks for
 * more. Row clicks and footer clicks go out through the two public relays. A footer click also
 * sets the adapter-wide loading flag, and a later full bind of the footer shows its spinner from
 * that flag. A payload of 42 refreshes only a row's download progress. setLoading and
 * setShowFooter just store flags and do not notify the RecyclerView themselves.
 */
package com.obnonia.androidapp.tag.courses.myCourses;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.welratix.golf.R;

import app.geo.DistanceFormatter;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import java.util.List;
import java.util.Locale;

public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Emits the bound CourseView each time a course row is clicked.
   */
  public final Relay<CourseView> courseClicks = PublishRelay.create();
  /**
   * Emits the clicked footer View each time the footer is tapped.
   */
  public final Relay<Object> footerClicks = PublishRelay.create();

  /**
   * The caller's list is stored by reference, and positions below its size map straight to its
   * indexes.
   */
  private List<CourseView> courses;
  private boolean loading = false;
  private boolean showFooter = false;

  public CourseListAdapter(List<CourseView> courses) {
    this.courses = courses;
  }

  /**
   * Linear search by uuid that returns -1 when no row matches. Every row's uuid must be non-null,
   * since equals is called on it.
   */
  public int indexOfCourse(String uuid) {
    for (int i = 0; i < courses.size(); i++) {
      if (courses.get(i).getUuid().equals(uuid)) {
        return i;
      }
    }

    return -1;
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  public void setShowFooter(boolean showFooter) {
    this.showFooter = showFooter;
  }

  @Override
  public int getItemCount() {
    // An empty list shows nothing, not even the footer.
    if (courses.size() == 0) return 0;
    if (showFooter)
      return courses.size() + 1;
    else
      return courses.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The slot right after the last course is the footer, type 1. Course rows keep RecyclerView's
    // default type 0.
    if (position == courses.size())
      return 1;

    return super.getItemViewType(position);
  }

  /**
   * Inner, not static, so its click handler can reach the adapter's flag and relay.
   */
  public class FooterViewHolder extends RecyclerView.ViewHolder {
    private ProgressBar nextProgress;
    private TextView nextLabel;


    public FooterViewHolder(View view) {
      super(view);
      // The footer starts with its label shown and its progress hidden.
      nextLabel = (TextView) view.findViewById(R.id.get_next_label);
      nextLabel.setVisibility(View.VISIBLE);
      nextProgress = (ProgressBar) view.findViewById(R.id.get_next_progress);
      nextProgress.setVisibility(View.GONE);

      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The first call switches this footer to the spinner at once; the adapter flag keeps it
          // so on later full binds.
          setLoading(true);
          CourseListAdapter.this.setLoading(true);
          footerClicks.accept(v);
        }
      });
    }

    /**
     * true hides the label and shows the progress bar; false does the reverse.
     */
    public void setLoading(boolean loading) {
      if (loading) {
        nextLabel.findViewById(R.id.get_next_label).setVisibility(View.GONE);
        nextProgress.findViewById(R.id.get_next_progress).setVisibility(View.VISIBLE);
      }
      else {
        nextLabel.setVisibility(View.VISIBLE);
        nextProgress.setVisibility(View.GONE);
      }
    }
  }

  public static class CourseViewHolder extends RecyclerView.ViewHolder {

    private TextView clubName;
    private TextView courseName;
    private TextView coursePlace;
    private TextView holesNumber;

    private TextView distance;
    private ImageView updatedIcon;
    private ProgressBar downloadProgress;
    private ImageView threeDIcon;

    CourseViewHolder(View itemView) {
      super(itemView);

      clubName = (TextView) itemView.findViewById(R.id.club_name);
      courseName = (TextView) itemView.findViewById(R.id.course_name);
      holesNumber = (TextView) itemView.findViewById(R.id.holes_number);
      coursePlace = (TextView) itemView.findViewById(R.id.course_place);
      distance = (TextView) itemView.findViewById(R.id.distance);
      updatedIcon = (ImageView) itemView.findViewById(R.id.updated_icon);
      threeDIcon = (ImageView) itemView.findViewById(R.id.three_d_icon);
      downloadProgress = (ProgressBar) itemView.findViewById(R.id.download_progress);
    }

    /**
     * Fills a recycled row from scratch. The course name shows only when it is non-null and
     * differs from the club name. The click listener is replaced on each bind, so a click reports
     * the course bound last.
     */
    public void bind(final CourseView courseView, boolean loading, Relay<CourseView> clicks) {
      clubName.setText(courseView.getClubName());

      Resources resources = itemView.getResources();
      if (courseView.getName() != null && !courseView.getName().equals(courseView.getClubName())) {
        courseName.setVisibility(View.VISIBLE);
        courseName.setText(courseView.getName());
      } else {
        courseName.setVisibility(View.GONE);
      }


      // Takes the country's display name in the user's language: in English, city "Lyon" with code
      // "FR" becomes "Lyon, France". An empty name appends nothing.
      String country = new Locale(Locale.getDefault().getLanguage(), courseView.getClubCountryCode()).getDisplayCountry();
      // The hole count picks the plural form and also fills its placeholder.
      holesNumber.setText(resources.getQuantityString(R.plurals.hole_count, courseView.getHolesCount(), courseView.getHolesCount()));
      String coursePlaceName = courseView.getClubCity();

      if (country != null && !country.equals(""))
        coursePlaceName += (", " + country);

      coursePlace.setText(coursePlaceName);

      // Both null and -1 mean no distance, which hides the field.
      if (courseView.getDistance() != null && courseView.getDistance() != -1) {
        distance.setText(DistanceFormatter.formatDistanceCompact(distance.getContext(), courseView.getDistance()));
        distance.setVisibility(View.VISIBLE);
      } else {
        distance.setVisibility(View.GONE);
      }

      itemView.setTag(String.valueOf(courseView.getUuid()));
      // Resets the check icon first, because the holder may still show a previous row's state.
      updatedIcon.setVisibility(View.GONE);

      // A null percentage hides both views, and 100 or more shows the check icon. Anything lower
      // shows the bar at that value.
      if (courseView.getPercentageDownloaded() != null) {
        if (courseView.getPercentageDownloaded() >= 100) {
          updatedIcon.setVisibility(View.VISIBLE);
          downloadProgress.setVisibility(View.GONE);
        } else {
          downloadProgress.setVisibility(View.VISIBLE);
          downloadProgress.setProgress(courseView.getPercentageDownloaded());
        }
      } else {
        downloadProgress.setVisibility(View.GONE);
        updatedIcon.setVisibility(View.GONE);
      }

      // The 3D icon shows only when completeness equals exactly 4.
      if (courseView.getCompleteness() == 4) {
        threeDIcon.setVisibility(View.VISIBLE);
      } else {
        threeDIcon.setVisibility(View.GONE);
      }

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          clicks.accept(courseView);
        }
      });
    }


    /**
     * Repeats only the progress step of bind, for partial updates that leave the rest of the row
     * alone.
     */
    public void updateProgress(final CourseView updatedCourse) {
      if (updatedCourse.getPercentageDownloaded() != null) {
        if (updatedCourse.getPercentageDownloaded() >= 100) {
          updatedIcon.setVisibility(View.VISIBLE);
          downloadProgress.setVisibility(View.GONE);
        } else {
          downloadProgress.setVisibility(View.VISIBLE);
          downloadProgress.setProgress(updatedCourse.getPercentageDownloaded());
        }
      } else {
        downloadProgress.setVisibility(View.GONE);
        updatedIcon.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // A full bind shows the footer spinner while loading and its label otherwise.
    if (holder instanceof CourseViewHolder) {
      ((CourseViewHolder) holder).bind(courses.get(position), loading, courseClicks);
    } else if (holder instanceof FooterViewHolder) {
      ((FooterViewHolder) holder).setLoading(loading);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    // Only the first payload is examined; an empty payload list skips this step.
    if (!payloads.isEmpty()) {
      // Payload 42 asks for a progress-only update. The cast assumes an Integer payload on a
      // course row. super.onBindViewHolder still runs afterwards in every case.
      if (((Integer) payloads.get(0)) == 42) {
        ((CourseViewHolder) holder).updateProgress(courses.get(position));
      }
    }

    // RecyclerView's default three-argument bind forwards to the two-argument one, so the row is
    // also fully bound.
    super.onBindViewHolder(holder, position, payloads);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The type 1 that getItemViewType() returns for the footer slot.
    if (viewType == 1) {
      // The parent supplies layout params, but the view is not attached here.
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.tag_course_row_footer, parent, false);
      return new FooterViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.tag_course_row, parent, false);
      return new CourseViewHolder(view);
    }
  }
}
