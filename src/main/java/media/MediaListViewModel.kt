package media

/** One page of the home screen's pager: its tab's icon and title. */
class MediaListViewModel(val icon: Int, val title: Int, val isAddButtonVisible: Boolean = false)
