<div class="dynamicArea"></div>
